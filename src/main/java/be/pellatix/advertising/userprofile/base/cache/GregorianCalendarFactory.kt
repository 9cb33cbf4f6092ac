/*
 * Returns a fresh default-locale Calendar from Calendar.getInstance on each call.
 */
package be.pellatix.advertising.userprofile.base.cache

import java.util.Calendar

class GregorianCalendarFactory {

  fun instance(): Calendar = Calendar.getInstance()
}
