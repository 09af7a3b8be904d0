package com.novell.beans.idirutil;

import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * <P>Loads the resource bundle whose name the beans set, shared by all of them.</P>
 */
public class LoadResourceBundle
{
	private static String m_name = null;

	public static String getResourceBundleName()
	{
		return m_name;
	}

	public static void setResourceBundleName( String name )
	{
		m_name = name;
	}

	/**
	 * <P>Gets the bundle of the name last set.</P>
	 *
	 * @exception NWBeanException thrown if no properties bundle of that name can be loaded
	 */
	public static PropertyResourceBundle getInstance()
		throws NWBeanException
	{
		try
		{
			return (PropertyResourceBundle)ResourceBundle.getBundle( m_name );
		}
		catch ( RuntimeException e )
		{
			throw new NWBeanException( e.toString() );
		}
	}
}
