/*
 * Builds the arguments for EmployeeLocationsMapActivity around one required Employee and offers
 * three ways to deliver them: an Intent, a direct startActivity, or a plain Bundle. inject is the
 * receiving side and assigns the stored Employee to the activity. A missing employee makes each of
 * these fail with a RuntimeException rather than start the screen without data.
 */
package ro.dradelin.agenda.employees.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.michaelflisar.bundlebuilder.BundleCompat;

import java.util.HashMap;

import ro.dradelin.agenda.model.Employee;

public final class EmployeeLocationsMapActivityBundleBuilder {
    // key -> (is set, value)
    private final HashMap<String, Pair<Boolean, Object>> mFieldMap = new HashMap<>();

    public EmployeeLocationsMapActivityBundleBuilder employee(Employee employee) {
        mFieldMap.put("employee", new Pair<>(true, employee));
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, EmployeeLocationsMapActivity.class);
        // An absent key and a stored null both fail here, so startActivity never launches the map
        // without an employee.
        if (!mFieldMap.containsKey("employee") || mFieldMap.get("employee").second == null) {
            throw new RuntimeException("Mandatory field 'employee' missing!");
        }
        if (mFieldMap.get("employee") != null) {
            intent.putExtra("employee", (Employee) mFieldMap.get("employee").second);
        }
        return intent;
    }

    public void startActivity(Context context) {
        context.startActivity(buildIntent(context));
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        // Passes for employee(null), because only the flag is read; the bundle then holds the key
        // with a null value.
        if (!mFieldMap.containsKey("employee") || !mFieldMap.get("employee").first.booleanValue()) {
            throw new RuntimeException("Mandatory field 'employee' missing!");
        }
        try {
            if (mFieldMap.get("employee").first.booleanValue()) {
                bundle.putSerializable("employee", (Employee) mFieldMap.get("employee").second);
            }
        } catch (Exception exception) {}
        return bundle;
    }

    /**
     * Requires the "employee" key; a bundle produced by build after employee(null) passes this
     * check and assigns null.
     */
    public static void inject(Bundle bundle, EmployeeLocationsMapActivity activity) {
        if (bundle == null || !bundle.containsKey("employee")) {
            throw new RuntimeException("Mandatory field 'employee' missing in args!");
        }
        if (bundle != null && bundle.containsKey("employee")) {
            activity.employee = BundleCompat.getSerializable(bundle, "employee", Employee.class);
        }
    }
}
