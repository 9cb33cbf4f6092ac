package com.snowplowanalytics.snowplow.controller

import subject.Subject

import com.snowplowanalytics.snowplow.util.Size

/**
 * Redeclares Subject's properties as read-write vars, covering user identifiers, user agent,
 * timezone, language, IP address and screen attributes, and adds no members of its own.
 */
interface SubjectController : Subject {

    override var userId: String?

    override var networkUserId: String?

    override var domainUserId: String?

    override var useragent: String?

    override var timezone: String?

    override var language: String?

    override var ipAddress: String?

    override var screenResolution: Size?

    override var useContextResourcesScreenResolution: Boolean

    override var screenViewPort: Size?

    override var colorDepth: Int?
}
