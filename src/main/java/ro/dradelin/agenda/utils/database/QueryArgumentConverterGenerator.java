/*
 * Returns a new QueryArgumentConverterImpl on each call; the annotation names
 * DatabaseFieldAdaptersKt for generated insert-data extension methods.
 */
package ro.dradelin.agenda.utils.database;

import ro.andob.outofroom.QueryArgumentConverter;

@QueryArgumentConverter.Generator(insertDataExtensionMethodsParentClass = DatabaseFieldAdaptersKt.class)
public class QueryArgumentConverterGenerator
{
    public static QueryArgumentConverter generate()
    {
        return new QueryArgumentConverterImpl();
    }
}
