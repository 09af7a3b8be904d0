package com.novell.beans.idirutil;

/**
 * <P>Thrown when a bean could not do what was asked of it.</P>
 */
public class NWBeanException extends Exception
{
	public NWBeanException( String message )
	{
		super( message );
	}
}
