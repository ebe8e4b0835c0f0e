/*
 * Declares the backend's HTTP endpoints as a Retrofit interface and builds one shared
 * implementation. Every method is a POST to the same index.php path, where the service and method
 * query parameters select the operation, and each result is parsed as a Response wrapper. Callers
 * take instance, call a method to get a Call, and only executing or enqueuing that Call sends the
 * request. Request objects go in the body through the Gson converter, except for login and the
 * photo upload.
 */
package ro.dradelin.agenda.api

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ro.dradelin.agenda.api.gson.GsonConverterFactory
import ro.dradelin.agenda.api.gson.GsonFactory
import ro.dradelin.agenda.api.https.HttpsClient
import ro.dradelin.agenda.api.request.AddTicketRequest
import ro.dradelin.agenda.api.request.GetDMQTestsRequest
import ro.dradelin.agenda.api.request.GetDepotsRequest
import ro.dradelin.agenda.api.request.GetEmployeeAwayStatusesRequest
import ro.dradelin.agenda.api.request.GetEmployeeLocationsRequest
import ro.dradelin.agenda.api.request.GetEmployeesRequest
import ro.dradelin.agenda.api.request.GetLatestAppVersionRequest
import ro.dradelin.agenda.api.request.GetPressureProfilesRequest
import ro.dradelin.agenda.api.request.GetPreviousEmployeesRequest
import ro.dradelin.agenda.api.request.GetRightsRequest
import ro.dradelin.agenda.api.request.LogExceptionsRequest
import ro.dradelin.agenda.api.request.SetupTicketSmsAndEmailRequest
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.DMQTest
import ro.dradelin.agenda.model.Depot
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeAwayStatus
import ro.dradelin.agenda.model.EmployeeLocations
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.PressureProfile
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.model.Ticket
import ro.dradelin.agenda.utils.hash.Hash

interface ApiClient
{
  // Takes no body; the credentials travel only in the Authorization header, whose value comes from
  // authorization below.
  @POST("/index.php?api=contacts&service=Employee&method=getCurrent")
  fun login(@Header("Authorization") authorization: String): Call<Response<Employee>>

  @POST("/index.php?api=contacts&service=Ticket&method=create")
  fun addTicket(@Body request: AddTicketRequest): Call<Response<IntId<Ticket>>>

  // The ticket id goes in the query string and the file as a part. The @Part has no name because
  // Retrofit requires that for MultipartBody.Part, so the caller sets the part's name when
  // building it.
  @Multipart
  @POST("/index.php?api=contacts&service=Ticket&method=uploadTicketPhoto")
  fun uploadTicketPhoto(@Query("idTicket") idTicket: IntId<Ticket>,
                        @Part file: MultipartBody.Part): Call<Response<Boolean>>

  @POST("/index.php?api=contacts&service=Ticket&method=sendTicketSmsAndEmail")
  fun setupTicketSmsAndEmail(@Body body: SetupTicketSmsAndEmailRequest): Call<Response<Boolean>>

  @POST("/index.php?api=contacts&service=Depot&method=fetchDepots")
  fun getDepots(@Body request: GetDepotsRequest): Call<Response<List<Depot>>>

  @POST("/index.php?api=contacts&service=Employee&method=fetchDMQTests")
  fun getDMQTests(@Body request: GetDMQTestsRequest): Call<Response<List<DMQTest>>>

  @POST("/index.php?api=contacts&service=Employee&method=fetchLocations")
  fun getEmployeeLocations(@Body request: GetEmployeeLocationsRequest): Call<Response<EmployeeLocations>>

  @POST("/index.php?api=contacts&service=Employee&method=fetchEmployees")
  fun getEmployees(@Body request: GetEmployeesRequest): Call<Response<List<Employee>>>

  @POST("/index.php?api=contacts&service=Employee&method=fetchPreviousEmployeeList")
  fun getPreviousEmployees(@Body request: GetPreviousEmployeesRequest): Call<Response<List<Employee>>>

  @POST("/index.php?api=contacts&service=Employee&method=getCurrentEmployeeRights")
  fun getRights(@Body request: GetRightsRequest): Call<Response<List<Right>>>

  @POST("/index.php?api=contacts&service=Apk&method=getLatestApkVersion")
  fun getLatestAppVersion(@Body request: GetLatestAppVersionRequest): Call<Response<String>>

  @POST("/index.php?api=contacts&service=Employee&method=fetchAwayStatus")
  fun getEmployeeAwayStatuses(@Body request: GetEmployeeAwayStatusesRequest): Call<Response<List<EmployeeAwayStatus>>>

  @POST("/index.php?api=contacts&service=Employee&method=fetchPressureProfiles")
  fun getPressureProfiles(@Body request: GetPressureProfilesRequest): Call<Response<List<PressureProfile>>>

  @POST("/index.php?api=contacts&service=Log&method=logAppExceptions")
  fun logExceptions(@Body body: LogExceptionsRequest): Call<Response<Boolean>>

  companion object
  {
    // Built on first access and then reused; Kotlin's default lazy is synchronized, so concurrent
    // first callers still get a single instance.
    val instance : ApiClient by lazy {
      // The base URL must end with a slash for Retrofit. Because every endpoint path starts with a
      // slash, it resolves from the host root, so any path segment added to the base URL would be
      // dropped.
      Retrofit
        .Builder()
        .baseUrl("https://api.rental-service.example/")
        .client(HttpsClient.instance)
        .addConverterFactory(GsonConverterFactory(GsonFactory.gson))
        .build()
        .create(ApiClient::class.java)
    }

    // Joins username and the hex string of Hash.md5(password) with a colon, passes that through
    // Hash.base64, and prefixes "Basic ". For username "ana", the encoded text is "ana:" followed
    // by the hex digest. Line breaks are removed so the value stays on one header line.
    fun authorization(username: String, password: String): String =
      "Basic " +
        Hash
          .base64("$username:${Hash.hexString(Hash.md5(password))}")
          .replace("\n", "")
  }
}
