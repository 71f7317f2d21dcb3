/*
 * An empty public final class with no fields, methods or behaviour.
 */
package com.mivorio.dev6997.app141207;

public final class ResourceIds {}
