package geetest

/**
 * Stand-in for the captcha (geetest) SDK's manager, a sign-in verification service that is not
 * rebuilt here: the DI graph holds one; nothing in the app calls it.
 */
class GeetestManager
