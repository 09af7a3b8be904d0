package com.novell.beans.NDSUNIXUAM;

import com.novell.beans.idirutil.LoadResourceBundle;
import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWFullNameException;
import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.idirutil.ResourceComponents;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.novell.ldap.LDAPSearchConstraints;

import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;

/**
 * The NDSUNIXGroup provides access to the UNIX interoperability properties of the group object.</P>
 *
 * If the NDSUNIXGroup object was constructed using the default constructor then the NDSUNIXGroup 					
 * is not bound to the directory and changes made to the NDSUNIXGroup will not be reflected
 * in the directory until the NDSUNIXGroup is added as a member of the NDSUNIXGroups object.
 *	
 */

public class NDSUNIXGroup
{
		// group object properties
    private String m_fullName;
    private String  m_shortName;
    private int m_grpID;
    private String  m_description;

	/**
	 * Connection to the LDAP directory
	 */
    LDAPConnection m_conn;


	/** 
	 * This group's users
	 */
    NDSUNIXUsers  m_users;


    /**
     * <P>Constructs an NDSUNIXGroup object with default values of empty string
     * for the fullName, grpName and description fields and 0 for the GroupID field.</P>
     */
    public NDSUNIXGroup()
    {
	    // set the resource bundle
		try
		{
			// The bundle name is shared through LoadResourceBundle, so it is set before the
			// instance is fetched; a NWBeanException is swallowed and leaves res null.
			if( LoadResourceBundle.getResourceBundleName() != bundleName )
				 LoadResourceBundle.setResourceBundleName(bundleName);  
			res = LoadResourceBundle.getInstance();
		} 
		catch (NWBeanException e) {}

		// A default-built group is unbound; NDSUNIXGroups.addElement writes these values when it
		// creates the entry.
		m_fullName = "";  
		m_shortName = ""; 
	    m_grpID = 0;
		m_description = "";
		m_users = null;
    }
    
    /**
     * <P>Creates a NDSUNIXGroup object with the specified full name to identify 
     * the group. 
     */
    public NDSUNIXGroup(String fullName) throws NWFullNameException
    {
		// set the resource bundle
		try
		{
			if( LoadResourceBundle.getResourceBundleName() != bundleName )
				LoadResourceBundle.setResourceBundleName(bundleName);  
			res = LoadResourceBundle.getInstance();			
		}
		catch (NWBeanException e) {}

		ResourceComponents comp = new ResourceComponents();
		// Backslashes become slashes before validation, so both separators name the same group;
		// the short name is the text after the last slash, e.g. "x/y/admins" gives "admins".
		String validatedName = comp.ValidatedFullName(fullName.replace('\\','/'));
		m_fullName = validatedName;
		m_shortName = validatedName.substring(validatedName.lastIndexOf("/") + 1, validatedName.length());
	    // -1 marks a group ID that is not known yet; NDSUNIXGroups.addElement refuses to create a
	    // group whose ID is still -1.
	    m_grpID = -1;
		m_description = " ";
		m_users = null;		
    }
    
    /**
     * <P>Reads the group ID and description of the group from the directory. 
     */
    void init() throws NWLDAPException, LDAPException {
    	
    	// check that we are correctly initialized with an LDAP connection
    	if( m_conn == null )
    		throw new NWLDAPException(res.getString("NO_AUTHENTICATION"));
    	
    	// read the group properties    	
		try 
		{
			String filter = "(|(objectClass=posixGroup)(objectClass=group))";
			String[] attrs = { "", "", "" };
			LDAPSearchConstraints cont = new LDAPSearchConstraints();
			cont.setReferralFollowing( false );
			cont.setHopLimit(10);
			cont.setBatchSize(0);			// synchronous search
			cont.setTimeLimit(0);
			ResourceComponents comp = new ResourceComponents();
			comp.getServerFromFullName(m_fullName);
			String groupContainer = comp.getSearchBaseFromFullName(m_fullName);

			LDAPAttribute attr = null;
			LDAPEntry existingEntry = null;

			attrs[0] = "gidNumber";
			attrs[1] = "Description";

			// SCOPE_BASE reads only the group entry itself; a missing entry makes next() throw,
			// and the catch below turns that into NWLDAPException.
			existingEntry = m_conn.search( groupContainer, LDAPConnection.SCOPE_BASE, filter, attrs, false, cont).next( );

			// group ID
			attr = existingEntry.getAttribute( "gidNumber" );
			// A missing gidNumber resets the ID to -1, while an empty attribute leaves it
			// unchanged; a non-numeric value makes parseInt throw, reported as NWLDAPException.
			if( attr != null )
			{
				if( attr.size() > 0 )
				{
					String[] stGidNumber = attr.getStringValueArray();
					m_grpID = Integer.parseInt(stGidNumber[0]);
				}
			}
			else
				m_grpID = -1;

			// get the description
			attr = existingEntry.getAttribute( "Description" );
			// Only the first value is kept; with no Description attribute the earlier description
			// stays.
			if( attr != null )
			{
				if( attr.size() > 0 )
				{
					String[] stDescription = attr.getStringValueArray();
					m_description = stDescription[0];
				}
			}	
		}
		catch (Exception e)
		{
			// throw generic NWLDAPException
			throw new NWLDAPException(e.toString());
		}
    }
    
    /**
     * <P>Gets the LDAP full name of the group</P>
     */
	public String getFullName()
    {
        return m_fullName;  
    }
	
    /**
     * <P>Sets the LDAP full name of the group.</P>
     *	
     * @exception NWFullNameException thrown if name is in the wrong format.
	 * @exception NWLDAPException thrown if error occurred while resetting the
	 *            the group in the directory.
	 * @exception NWBeanException thrown if the new path is on a different
	 *            directory server than the first.
     */
    public void setFullName( String value )
		throws NWFullNameException, 
               NWLDAPException,
		       NWBeanException
    {
    	String oldEntryName = "";
    	String entryName = "";
    	String parent = "";
    	String cn = "";
    	String fullname = "";

    	// A group with no name yet has no entry to move, so only the new name is parsed and
    	// oldEntryName, cn and parent stay empty.
    	if (m_fullName != "")
        {
        	ResourceComponents oldComp = new ResourceComponents( m_fullName );
			ResourceComponents newComp = new ResourceComponents( value );
    		String sOldFullName = oldComp.getFullName();
			String sFullName = newComp.getFullName();
			fullname = sFullName;
			if (!sOldFullName.equals(sFullName))
			{
				String oldServer = oldComp.getServerFromFullName(sOldFullName);
				String newServer = newComp.getServerFromFullName(sFullName);
				// A rename may only move the entry within one server; server names are compared
				// ignoring case.
				if ( !oldServer.equalsIgnoreCase(newServer) )
        			throw new NWBeanException(res.getString( "DIFFERENT_SERVER" ));
				oldEntryName = oldComp.getSearchBaseFromFullName(sOldFullName);
				entryName = newComp.getSearchBaseFromFullName(sFullName);
			}
			else
				return;
            // get the cn and parent components of the new entry name
		    StringTokenizer st = new StringTokenizer( oldEntryName, "," );
		    st.nextToken( );
 			st = new StringTokenizer( entryName, "," );
  			parent = "";
			cn = null;
   			// The first comma component of the new DN becomes the new RDN and the rest, rejoined
   			// with commas, the new parent; e.g. "cn=g1,ou=a,o=b" gives cn "cn=g1" and parent
   			// "ou=a,o=b".
   			int count = st.countTokens( );
		    for ( int i = 0; i < count; i++ )
		    {
				if ( i == 0 )
					cn = st.nextToken( );
				else if ( i == 1 )
	                parent = parent + st.nextToken( );
				else
 	                parent = parent + "," + st.nextToken( );
			}
        }
		else if (m_fullName == "")
		{
			ResourceComponents newComp = new ResourceComponents( value );
			fullname = newComp.getFullName();
		}

    	// move the entry in the directory
    	try
    	{		
			// Without a connection only the cached names change; the final true asks the server to
			// drop the old RDN value.
			if (m_conn != null)
				m_conn.rename( oldEntryName, cn, parent, true );
    	}
    	catch (Exception e)
    	{
    		// throw generic NWLDAPException
    		throw new NWLDAPException(e.toString());
    	}                 
        // update the fullname and shortname values
        m_fullName = fullname;
        // The cached names change only after the rename succeeded, so a failed rename leaves this
        // object as it was.
        int position = m_fullName.lastIndexOf("/");        
        m_shortName = m_fullName.substring(position + 1, m_fullName.length());

    }

    /**
     * <P>Gets the group name. </P>
     *	
     */
    public String getShortName()
    {
        return m_shortName;
    }

    /**
     * <P>Sets the group name.  This method is available only within the package</P>
     */
	void setShortName( String value )
    {
		m_shortName = value;
    }

    /**
     * <P>Gets the unique group ID.</P>
     */
    public int getGroupID()
    {
        return m_grpID;
    }
    
    /**
     * <P>Sets the unique group ID.
     * The group ID must not be negative.</P>
     */
    public void setGroupID(int grpid )
    throws NWLDAPException
    {
		// Negative IDs are rejected before any directory access, which also keeps -1 free to mean
		// "unknown".
		if (grpid < 0) 
			throw new NWLDAPException(res.getString("INVALID_VALUE"));

    	// if we are not bound to the directory just change the value
    	if (m_conn == null)
    	{
    		m_grpID = grpid;
    		return;
    	}

    	// change the value in the directory
		String grpIDValue = Integer.toString(grpid);
		LDAPAttribute attr = new LDAPAttribute( "gidNumber", grpIDValue );
		LDAPModification mod = new LDAPModification( LDAPModification.REPLACE, attr );		
		ResourceComponents comp = new ResourceComponents( );
  		String groupContainer = comp.getSearchBaseFromFullName( m_fullName );
		// make the change
		try 
		{
			// The cached ID is updated only after modify succeeds, so object and directory stay in
			// step.
			m_conn.modify( groupContainer, mod );
			m_grpID = grpid;	// update the property
		}
		catch (Exception e) 
		{
			// throw generic NWLDAPException
			throw new NWLDAPException(e.toString());
		}
    }
    
    /**
     * <P>Gets the Comments about the group.</P>
     */
    public String getComments() 
    {
        return m_description;        
    }
    
	/**
	 * <P>Sets the description for this group. A group's description may not be empty</P>  
	 */
	public void setComments(String value)
		throws NWLDAPException 
    {    	
        if ((value == null) || value.equals(""))
			throw new NWLDAPException(res.getString("INVALID_VALUE"));            	    

    	// if we are not bound to the directory just change the value
    	if (m_conn == null)
    	{
    		m_description = value;
    		return;
    	}

		// change the value
		LDAPAttribute attr = new LDAPAttribute( "Description", value );
		// REPLACE overwrites every existing Description value with this single one.
		LDAPModification mod = new LDAPModification( LDAPModification.REPLACE, attr );

		ResourceComponents comp = new ResourceComponents( );
		String groupContainer = comp.getSearchBaseFromFullName( m_fullName );
		
		// modify the directory
		try 
		{
			m_conn.modify( groupContainer, mod );
			m_description = value;	// update the property
		}
		catch (Exception e) 
		{ 
    		// throw generic NWLDAPException
    		throw new NWLDAPException(e.toString());
		}
   }

    /**
     * <p>Gets the NDSUNIXUsers collection of the users of this group.
     * Requires an LDAP connection.</p>
     */
	public NDSUNIXUsers getUsers()
		throws NWLDAPException
    {
		// check that we are correctly initialized with an LDAP connection
		if (m_conn == null)
			throw new NWLDAPException(res.getString("NO_AUTHENTICATION"));

		// Each call builds a fresh collection that shares this group's connection and replaces the
		// earlier m_users.
		m_users = new NDSUNIXUsers();
		m_users.m_conn = m_conn;
		m_users.m_parent = m_fullName;
    	return m_users.init(m_fullName);
    }
	
	// the name of the resource bundle for this class
	static String bundleName = "com.novell.beans.idirutil.NDSUNIXUAM";
	/**
	 * Filled by the constructors; stays null if the bundle could not be loaded.
	 */
	PropertyResourceBundle res = null;
}
