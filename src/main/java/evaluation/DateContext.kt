package evaluation

import java.time.LocalDate

/** The user's current date, for date conditions. */
class DateContext(val date: LocalDate) : EvaluationContext()
