/*
 * Contract for callable elements: positional or map-keyed invocation, parameters, return type,
 * type parameters, visibility and modifier flags.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public abstract interface KCallable extends AnnotatedElement {
    Object call(Object... objArr);

    Object callBy(Map map);

    List getParameters();

    KVisibleElement getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
