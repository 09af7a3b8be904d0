package com.novell.beans.idirutil;

import java.util.Enumeration;

/**
 * <P>A collection of the beans, walked as an Enumeration of its elements.</P>
 */
public interface NWCollection extends Enumeration
{
}
