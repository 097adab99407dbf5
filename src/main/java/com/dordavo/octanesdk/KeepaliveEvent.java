/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.dordavo.octanesdk;

public class KeepaliveEvent 
{
}
