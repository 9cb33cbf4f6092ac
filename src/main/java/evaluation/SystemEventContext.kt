package evaluation

import conditions.AppEventType

/** The system event that happened (launch, exit, crash), for system event conditions. */
class SystemEventContext(val event: AppEventType) : EvaluationContext()
