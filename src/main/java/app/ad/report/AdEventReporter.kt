/*
 * An ad event reporter, constructed from the shared AdConfig.
 */
package app.ad.report

import app.config.AdConfig

class AdEventReporter(config: AdConfig)
