package f3

/** Stand-in (see unnamed.u_2): what the SDK init reports to; the launcher is one. */
interface a_2
