package com.novell.beans.nwidirauthentication;

import com.novell.beans.idirutil.NWFullNameException;
import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.idirutil.ResourceComponents;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;

/**
 * <P>The NWIDirAuthentication bean signs in to an LDAP directory: it connects to the server of
 * its full name on its port number and binds as its user name (a DN) with its password.</P>
 */
public class NWIDirAuthentication
{
	private String m_fullName = "";
	private int m_portNumber = 389;
	private String m_userName = "";
	private String m_password = "";
	private LDAPConnection m_conn = null;	// the bound connection, null until authenticate succeeded

	public String getFullName()
	{
		return m_fullName;
	}

	/**
	 * <P>Sets the full name of the container the bean works on, LDAP://server/...</P>
	 *
	 * @exception NWFullNameException thrown if the name is in the wrong format
	 */
	public void setFullName( String value )
		throws NWFullNameException
	{
		m_fullName = new ResourceComponents().ValidatedFullName( value );
	}

	public int getPortNumber()
	{
		return m_portNumber;
	}

	public void setPortNumber( int value )
	{
		m_portNumber = value;
	}

	public String getUserName()
	{
		return m_userName;
	}

	/**
	 * <P>Sets the distinguished name to bind as.</P>
	 */
	public void setUserName( String value )
	{
		m_userName = value;
	}

	public String getPassword()
	{
		return m_password;
	}

	public void setPassword( String value )
	{
		m_password = value;
	}

	/**
	 * <P>Connects to the full name's server on the port number and binds.</P>
	 *
	 * @exception NWLDAPException thrown if the server can't be reached or refuses the bind
	 */
	public void authenticate()
		throws NWLDAPException
	{
		LDAPConnection conn = new LDAPConnection();
		try
		{
			conn.connect( getServerFromFullName( m_fullName ), m_portNumber );
			conn.bind( m_userName, m_password );
		}
		catch ( LDAPException e )
		{
			throw new NWLDAPException( e.toString() );
		}
		m_conn = conn;
	}

	/**
	 * <P>Gets the bound connection, null until authenticate succeeded.</P>
	 */
	public LDAPConnection getConnectionHandle()
	{
		return m_conn;
	}

	public String getServerFromFullName( String fullName )
	{
		return new ResourceComponents().getServerFromFullName( fullName );
	}

	public String getSearchBaseFromFullName( String fullName )
	{
		return new ResourceComponents().getSearchBaseFromFullName( fullName );
	}
}
