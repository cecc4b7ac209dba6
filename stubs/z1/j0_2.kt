package z1

/** Stand-in (see unnamed.u_2): a lifecycle helper the SDK may give the launcher. */
class j0_2
