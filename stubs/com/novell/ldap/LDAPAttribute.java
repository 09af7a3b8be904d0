/*
 * Stand-in for the LDAP client's LDAPAttribute: a name with its string values, as the UnboundID
 * LDAP SDK sends and returns them.
 */
package com.novell.ldap;

import com.unboundid.ldap.sdk.Attribute;

public class LDAPAttribute
{
	private final String m_name;
	private final String[] m_values;

	public LDAPAttribute( String name, String value )
	{
		this( name, new String[] { value } );
	}

	public LDAPAttribute( String name, String[] values )
	{
		m_name = name;
		m_values = values.clone();
	}

	String getName()
	{
		return m_name;
	}

	public int size()
	{
		return m_values.length;
	}

	public String[] getStringValueArray()
	{
		return m_values.clone();
	}

	Attribute toSdk()
	{
		return new Attribute( m_name, m_values );
	}
}
