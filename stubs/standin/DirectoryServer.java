/*
 * Stand-in for the directory server: UnboundID's in-memory directory server on loopback, loaded
 * with sample data from an LDIF file (stubs/directory.ldif). Simple binds are checked against each
 * entry's userPassword, and groupMembership values follow a renamed or deleted entry.
 */
package standin;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldif.LDIFReader;

import java.net.InetAddress;

public class DirectoryServer
{
	/**
	 * Starts a directory on loopback, whose base DN is the LDIF file's first entry.
	 *
	 * @param port the port to listen on, 0 for a free one (getListenPort tells which)
	 */
	public static InMemoryDirectoryServer start( int port, String ldifFile ) throws Exception
	{
		String baseDN;
		try ( LDIFReader reader = new LDIFReader( ldifFile ) )
		{
			baseDN = reader.readEntry().getDN();
		}
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig( baseDN );
		// the data uses the directory's own classes and attributes, which the SDK's schema lacks
		config.setSchema( null );
		config.setReferentialIntegrityAttributes( "groupMembership" );
		config.setListenerConfigs( InMemoryListenerConfig.createLDAPConfig( "LDAP",
			InetAddress.getLoopbackAddress(), port, null ) );
		InMemoryDirectoryServer server = new InMemoryDirectoryServer( config );
		server.importFromLDIF( true, ldifFile );
		server.startListening();
		return server;
	}

	/** Arguments: the port, the LDIF file. Runs until the process is stopped. */
	public static void main( String[] args ) throws Exception
	{
		InMemoryDirectoryServer server = start( Integer.parseInt( args[0] ), args[1] );
		System.out.println( "Directory listening on port " + server.getListenPort() );
	}
}
