package ads.device

/** An ad size in dp, as ad requests and header bidders take it. */
data class AdSize2(val width: Int, val height: Int)
