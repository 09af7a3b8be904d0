package com.novell.beans.NDSUNIXUAM;

import com.novell.beans.idirutil.LoadResourceBundle;
import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWFullNameException;
import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.nwidirauthentication.NWIDirAuthentication;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;

import java.util.PropertyResourceBundle;

/**
 * <P>The NDSUNIXUAM bean provides authentication to an LDAP-enabled server.
 * Once authenticated, the bean can provide a collection of instances of
 * NDSUNIXWorkStation for manipulating the directory.</P>
 */
public class NDSUNIXUAM extends NWIDirAuthentication
{
    
    NDSUNIXWorkStations	m_workstations;			// the workstations on the network
    private LDAPConnection m_connection = null;
	/**
	 * Only entries of this object class are collected as workstations.
	 */
	protected static final String DEF_FILTER = "objectClass=uamPosixWorkstation";

    /**
     * <P>Constructs a NDSUNIXUAM object with default values.</P>
     */
    public NDSUNIXUAM()
	{
		// set up the resource bundle
		try
		{
			if( LoadResourceBundle.getResourceBundleName() != resBundleName )
				LoadResourceBundle.setResourceBundleName(resBundleName);	
			// res is static, so each construction refreshes the instance shared by all beans.
			res = LoadResourceBundle.getInstance();
		} catch(NWBeanException e){};
	}

    /**
     * <P>Constructs a NDSUNIXUAM object and sets the bean's fully distinguished 
     * (LDAP) name to be the value passed in.</P>
     *	
     * @param fullName a String that is the object's fully distinguished name
     */
	public NDSUNIXUAM( String fullName )
		throws NWFullNameException
	{
		// set up the resource bundle
		try
		{
			if( LoadResourceBundle.getResourceBundleName() != resBundleName )
				LoadResourceBundle.setResourceBundleName(resBundleName);	
			res = LoadResourceBundle.getInstance();
		} catch(NWBeanException e){};

		// set the name of the bean
		setFullName( fullName );
	}

	/**
	 * Gets a Workstations object which contains all machines on the network which
     * have UNIX id objects attached
	 */
	public NDSUNIXWorkStations getWorkStations() 
		throws NWLDAPException, NWBeanException
	{
		// get the handle to this connection
		m_connection = getConnectionHandle();

		// test that authentication has been done
		if (m_connection == null) 
			throw new NWLDAPException(res.getString("NO_AUTHENTICATION"));	

		// get the fully distinguished name and distinguished name of the container
		// where we will search
		String fullname = getFullName();
		String[] attrs = { "", "" };
		// A new collection replaces the previous one on every call and shares the authenticated
		// connection.
		this.m_workstations = new NDSUNIXWorkStations( );
		this.m_workstations.m_conn = m_connection;
		LDAPSearchConstraints cont = new LDAPSearchConstraints();
		cont.setReferralFollowing( false );
		cont.setHopLimit(10);
		cont.setTimeLimit(0);

		// The server name is passed on so workstation entries can build slash full names.
		String server = getServerFromFullName(fullname);
		String entryName = getSearchBaseFromFullName(fullname);

		// attrs[0] is the group membership attribute, in our case the group they are in
		attrs[0] = "groupMembership";

		// try to read the information
		try 
		{
			// SCOPE_SUB covers the whole subtree under the bean's own entry, so workstations in
			// nested containers are included; referrals are not followed.
			LDAPSearchResults results = m_connection.search( entryName, LDAPConnection.SCOPE_SUB, DEF_FILTER, attrs, false, cont );
			this.m_workstations.initialize( results, server );
		}
		catch (Exception e) 
		{
			// throw generic NWLDAPException
			throw new NWLDAPException(e.toString());
		}	
		return this.m_workstations;

	}
	static String resBundleName = "com.novell.beans.idirutil.NDSUNIXUAM";
    static PropertyResourceBundle res = null;
 }
