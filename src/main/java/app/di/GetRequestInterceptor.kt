package app.di

import okhttp3.Interceptor
import okhttp3.Response

/** Sends each request on as it is. */
class GetRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
