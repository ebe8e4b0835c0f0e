/*
 * Builds the app's single shared Gson, created on first use and reused after that. Every type Gson
 * handles passes through one KotlinNonNullCompatTypeAdapterFactory. Classes listed here get the
 * matching custom adapter, and all other classes fall back to Gson's own adapters. Kotlin classes
 * are also wrapped so that null non-nullable properties are filled with defaults after reading.
 */
package ro.dradelin.agenda.api.gson

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.ZonedDateTime
import ro.dradelin.agenda.api.gson.adapters.CountryJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.DateTimeJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.DurationJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.EmployeeAwayStatusColorJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.IntIdJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.KotlinNonNullCompatTypeAdapterFactory
import ro.dradelin.agenda.api.gson.adapters.LatLngJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.MainBottomSheetMenuOrderingJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.RightJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.StringIdJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.TeamRoleTypeJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.TicketPriorityJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.TimestampInMillsJsonAdapter
import ro.dradelin.agenda.api.gson.adapters.TimestampJsonAdapter
import ro.dradelin.agenda.employees.list.tabbed.MainBottomSheetMenu
import ro.dradelin.agenda.model.Country
import ro.dradelin.agenda.model.Duration
import ro.dradelin.agenda.model.EmployeeAwayStatus
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.model.StringId
import ro.dradelin.agenda.model.TeamRoleType
import ro.dradelin.agenda.model.Ticket
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.model.TimestampInMills

object GsonFactory {

  /**
   * lazy builds the instance on first access in its default synchronized mode, so concurrent first
   * callers all get the same instance.
   */
  val gson: Gson by lazy {
    GsonBuilder()
      .registerTypeAdapterFactory(
        KotlinNonNullCompatTypeAdapterFactory {
          IntId::class.java to IntIdJsonAdapter()
          StringId::class.java to StringIdJsonAdapter()
          ZonedDateTime::class.java to DateTimeJsonAdapter()
          Timestamp::class.java to TimestampJsonAdapter()
          TimestampInMills::class.java to TimestampInMillsJsonAdapter()
          Duration::class.java to DurationJsonAdapter()
          LatLng::class.java to LatLngJsonAdapter()
          Country::class.java to CountryJsonAdapter()
          Right::class.java to RightJsonAdapter()
          TeamRoleType::class.java to TeamRoleTypeJsonAdapter()
          Ticket.Priority::class.java to TicketPriorityJsonAdapter()
          EmployeeAwayStatus.Color::class.java to EmployeeAwayStatusColorJsonAdapter()
          MainBottomSheetMenu.Ordering::class.java to MainBottomSheetMenuOrderingJsonAdapter()
        }
      )
      .serializeNulls()
      .setLenient()
      .create()
  }

}
