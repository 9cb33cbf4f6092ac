package app.bralavio

/**
 * The news report ("tip") backend. Reports are uploaded by NewsReportUploaderWorker; no call site
 * goes through this client yet.
 */
interface NewsReportApi
