package com.novell.beans.NDSUNIXUAM;

import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWFullNameException;
import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.idirutil.ResourceComponents;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;

/**
 * <P>An object of the directory that belongs to groups through its groupMembership attribute;
 * the base of NDSUNIXWorkStation and NDSUNIXUser. NDSUNIXMembers fills it from the entry read.</P>
 */
class NDSUNIXMember
{
	String m_fullName;
	LDAPAttribute m_grpAttr;	// the groupMembership values read with the entry, null when it has none
	LDAPConnection m_conn;
	NDSUNIXGroups m_grps = null;	// built by the first getGroups, so that later changes stay in view

	/**
	 * <P>Gets the LDAP full name of the object</P>
	 */
	public String getFullName()
	{
		return m_fullName;
	}

	/**
	 * <P>Gets the name of the object, the text after the last slash of its full name</P>
	 */
	public String getShortName()
	{
		return m_fullName.substring( m_fullName.lastIndexOf( "/" ) + 1 );
	}

	/**
	 * <P>Gets the NDSUNIXGroups collection of the groups this object belongs to.</P>
	 */
	public NDSUNIXGroups getGroups()
		throws NWLDAPException, NWBeanException, NWFullNameException
	{
		if ( m_grps == null )
		{
			NDSUNIXGroups grps = new NDSUNIXGroups();
			grps.m_conn = m_conn;
			grps.m_parent = m_fullName;
			try
			{
				if ( m_grpAttr != null )
					grps.initialize( m_grpAttr, new ResourceComponents().getServerFromFullName( m_fullName ) );
			}
			catch ( LDAPException e )
			{
				throw new NWLDAPException( e.toString() );
			}
			m_grps = grps;
		}
		return m_grps;
	}
}
