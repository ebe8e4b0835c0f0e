// Stand-in for OutOfRoom's Table: the columns are the Column fields the subclass declares.
package ro.andob.outofroom;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Table {
    private final String name;
    private List<Column> columns;

    public Table(String name) {
        this.name = name;
    }

    public List<Column> getColumns() {
        if (columns == null) {
            List<Column> found = new ArrayList<>();
            for (Class<?> type = getClass(); type != Table.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == Column.class) {
                        try {
                            field.setAccessible(true);
                            found.add((Column) field.get(this));
                        } catch (IllegalAccessException ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                }
            }
            columns = found;
        }
        return columns;
    }

    public abstract PrimaryKey getPrimaryKey();

    public abstract List<ForeignKey> getForeignKeys();

    public String toCreateTableSQL() {
        List<String> definitions = new ArrayList<>();
        for (Column column : getColumns()) {
            definitions.add(column.toDefinitionSQL());
        }
        definitions.add(getPrimaryKey().toSQL());
        for (ForeignKey foreignKey : getForeignKeys()) {
            definitions.add(foreignKey.toSQL());
        }
        return "create table if not exists " + name + " (" + String.join(", ", definitions) + ")";
    }

    @Override
    public String toString() {
        return name;
    }
}
