/*
 * A share manager type built on the WeChat IWXAPI.
 */
package app.share

import com.tencent.mm.opensdk.openapi.IWXAPI

class ShareManager(api: IWXAPI)
