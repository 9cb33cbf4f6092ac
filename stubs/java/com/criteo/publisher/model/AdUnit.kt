// Stand-in for the Criteo publisher SDK's ad unit types (see com.criteo.publisher.Criteo).
package com.criteo.publisher.model

data class AdSize(val width: Int, val height: Int)

abstract class AdUnit(val adUnitId: String)

class BannerAdUnit(adUnitId: String, val size: AdSize) : AdUnit(adUnitId)
