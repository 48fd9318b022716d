package app.network

import app.auth.AuthApi
import com.google.gson.GsonBuilder
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.api.IFetanApi
import com.raltetra.fetanuser.model.FetanMessage
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one HTTP client of the app. The server address is the string setting server_url, without a
 * trailing slash; stored paths of images are shown as baseUrl + "/" + path.
 */
object ApiClient {
    @JvmField
    var baseUrl: String = GebeyaApplication.getInstance().getString(R.string.server_url).trimEnd('/')

    /** Sends the session's token with every request once the user is signed in. */
    @JvmField
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = AuthApi.token
            val request = chain.request()
            chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build())
        }
        .build()

    @JvmStatic
    val api: IFetanApi by lazy {
        Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(IFetanApi::class.java)
    }

    /** Builds the client ahead of its first call. */
    @JvmStatic
    fun init() {
        api
    }
}

/** The latest message of each conversation of the user. */
suspend fun IFetanApi.fetchMessages(userId: Int, limit: Int = -1): List<FetanMessage> = getLatestMessages(userId, limit)
