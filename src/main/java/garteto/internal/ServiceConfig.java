/*
 * A final class with no fields or methods; its instances carry nothing.
 */
package garteto.internal;

public final class ServiceConfig {
}
