/*
 * Stand-in for the LDAP client's LDAPEntry: a DN with its attributes, read from or written
 * through the UnboundID LDAP SDK.
 */
package com.novell.ldap;

public class LDAPEntry
{
	private final String m_dn;
	final LDAPAttributeSet m_attrs;

	public LDAPEntry( String dn, LDAPAttributeSet attrs )
	{
		m_dn = dn;
		m_attrs = attrs;
	}

	public String getDN()
	{
		return m_dn;
	}

	/** The attribute of that name, matched ignoring case, or null when the entry has none. */
	public LDAPAttribute getAttribute( String name )
	{
		for ( LDAPAttribute attr : m_attrs )
			if ( attr.getName().equalsIgnoreCase( name ) )
				return attr;
		return null;
	}
}
