package app.netcheck.holder

/**
 * Owner object of the feed-list move/insert helpers. Those helpers are inlined at their call sites
 * (FlowItemList, SlideFlowController), which only touch INSTANCE before running the inlined body.
 */
object HolderSingleton
