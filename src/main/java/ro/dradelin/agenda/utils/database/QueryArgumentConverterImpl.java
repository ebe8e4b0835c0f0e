/*
 * Turns query arguments of the app's own model types into the values they have when stored. Each
 * argument is written into a fresh InsertData through the matching put adapter, and the result is
 * read back from that same InsertData. The instanceof checks run in order, and the first match
 * wins. Any List is passed on as a list of IntId values. Arguments that match none of the types
 * are returned unchanged.
 */
package ro.dradelin.agenda.utils.database;

import java.util.List;

import ro.andob.outofroom.Column;
import ro.andob.outofroom.InsertData;
import ro.andob.outofroom.QueryArgumentConverter;
import ro.andob.outofroom.SQLType;
import ro.dradelin.agenda.model.Country;
import ro.dradelin.agenda.model.Duration;
import ro.dradelin.agenda.model.EmployeeAwayStatus;
import ro.dradelin.agenda.model.IntId;
import ro.dradelin.agenda.model.StringId;
import ro.dradelin.agenda.model.TeamRole;
import ro.dradelin.agenda.model.Timestamp;

/**
 * Converts a query argument through the InsertData put of its type, so it is bound as it is stored.
 */
public class QueryArgumentConverterImpl implements QueryArgumentConverter
{
    /**
     * This column is only the key under which the single converted value is put and read back
     * within one convert call.
     */
    private static final Column argumentColumn = new Column("argument", SQLType.Text, false);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object convert(Object argument)
    {
        // A new InsertData on each call keeps conversions from sharing any stored value.
        InsertData insertData = new InsertData();
        if (argument instanceof IntId)
            DatabaseFieldAdaptersKt.putIntId(insertData, argumentColumn, (IntId) argument);
        else if (argument instanceof StringId)
            DatabaseFieldAdaptersKt.putStringId(insertData, argumentColumn, (StringId) argument);
        else if (argument instanceof Country)
            DatabaseFieldAdaptersKt.putCountry(insertData, argumentColumn, (Country) argument);
        else if (argument instanceof Timestamp)
            DatabaseFieldAdaptersKt.putTimestamp(insertData, argumentColumn, (Timestamp) argument);
        else if (argument instanceof Duration)
            DatabaseFieldAdaptersKt.putDuration(insertData, argumentColumn, (Duration) argument);
        else if (argument instanceof TeamRole)
            DatabaseFieldAdaptersKt.putTeamRole(insertData, argumentColumn, (TeamRole) argument);
        else if (argument instanceof EmployeeAwayStatus.Color)
            DatabaseFieldAdaptersKt.putEmployeeAwayStatusColor(insertData, argumentColumn, (EmployeeAwayStatus.Color) argument);
        else if (argument instanceof List)
            DatabaseFieldAdaptersKt.putIntIds(insertData, argumentColumn, (List) argument);
        else if (argument instanceof Boolean)
            insertData.putBoolean(argumentColumn, (Boolean) argument);
        else
            return argument;
        // This returns the one value put above, in the form the adapter stores it in.
        return insertData.get(argumentColumn);
    }
}
