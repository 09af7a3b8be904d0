import com.novell.beans.NDSUNIXUAM.NDSUNIXGroup;
import com.novell.beans.NDSUNIXUAM.NDSUNIXGroups;
import com.novell.beans.NDSUNIXUAM.NDSUNIXUAM;
import com.novell.beans.NDSUNIXUAM.NDSUNIXUsers;
import com.novell.beans.NDSUNIXUAM.NDSUNIXWorkStation;
import com.novell.beans.NDSUNIXUAM.NDSUNIXWorkStations;

/**
 * Signs in and prints each UNIX workstation under the container with its groups and their users.
 * Arguments: full name of the container, port, user DN, password.
 */
public class ListWorkStations
{
	public static void main( String[] args ) throws Exception
	{
		NDSUNIXUAM uam = new NDSUNIXUAM();
		uam.setFullName( args[0] );
		uam.setPortNumber( Integer.parseInt( args[1] ) );
		uam.setUserName( args[2] );
		uam.setPassword( args[3] );
		uam.authenticate();

		NDSUNIXWorkStations stations = uam.getWorkStations();
		while ( stations.hasMore() )
		{
			NDSUNIXWorkStation station = stations.next();
			System.out.println( station.getShortName() + " (" + station.getFullName() + ")" );
			NDSUNIXGroups groups = station.getGroups();
			while ( groups.hasMore() )
			{
				NDSUNIXGroup group = groups.next();
				System.out.println( "  group " + group.getShortName() + ", ID " + group.getGroupID() + ": " + group.getComments() );
				NDSUNIXUsers users = group.getUsers();
				while ( users.hasMore() )
					System.out.println( "    user " + users.next().getShortName() );
			}
		}
	}
}
