/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.mivorio.dev6997.app141207;

public interface BaseMarker
{
}
