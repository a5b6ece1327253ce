/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * Marks a field queried often; the in-memory store scans all objects anyway.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
}
