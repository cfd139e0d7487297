/*
 * Adds inline, external, operator, infix and suspend flags to a declaration descriptor.
 */
package descriptor

import core.Annotated

interface FunctionDescriptor<R>: DeclarationDescriptor<R>, Annotated<R> {

    val isInline: Boolean

    val isExternal: Boolean

    val isOperator: Boolean

    val isInfix: Boolean

    override val isSuspend: Boolean

}
