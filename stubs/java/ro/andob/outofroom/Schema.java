// Stand-in for OutOfRoom's Schema: the tables are the Table fields the subclass declares.
package ro.andob.outofroom;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Schema {
    private List<Table> tables;

    public List<Table> getTables() {
        if (tables == null) {
            List<Table> found = new ArrayList<>();
            for (Field field : getClass().getDeclaredFields()) {
                if (Table.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        found.add((Table) field.get(this));
                    } catch (IllegalAccessException ex) {
                        throw new RuntimeException(ex);
                    }
                }
            }
            tables = found;
        }
        return tables;
    }

    public abstract List<Index> getIndices();
}
