/*
 * Serializable subtype of RandomSourceHolder that declares no members of its own.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandomSource extends RandomSourceHolder implements Serializable {
}
