/*
 * Builds an error message from the Kotlin class of a value and that value's toString text.
 * cannotHandleError only passes its argument to the private builder, and the argument must be
 * non-null because its class is read.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class TypeCheckerErrorsKt
{
    public static final String cannotHandleError( final Object subType )
    {

        return buildErrorMessage( subType );

    }


    private static final String buildErrorMessage( final Object subType )
    {

        return "ClassicTypeCheckerContext couldn't handle " + Reflection.getOrCreateKotlinClass( subType.getClass( ) ) + ' ' + subType;

    }
}
