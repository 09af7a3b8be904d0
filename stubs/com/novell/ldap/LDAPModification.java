/*
 * Stand-in for the LDAP client's LDAPModification: one change of one attribute, handed on to the
 * UnboundID LDAP SDK.
 */
package com.novell.ldap;

import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

public class LDAPModification
{
	// the operation codes of the LDAP protocol
	public static final int ADD = 0;
	public static final int DELETE = 1;
	public static final int REPLACE = 2;

	private final int m_op;
	private final LDAPAttribute m_attr;

	public LDAPModification( int op, LDAPAttribute attr )
	{
		m_op = op;
		m_attr = attr;
	}

	Modification toSdk()
	{
		return new Modification( ModificationType.valueOf( m_op ), m_attr.getName(), m_attr.getStringValueArray() );
	}
}
