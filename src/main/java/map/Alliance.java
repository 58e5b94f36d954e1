/*
 * Holds the name, short name, numeric ID, member count and start date of one alliance; the
 * constructor sets every field, and they are readable within the package.
 */
package map;

import java.util.Date;

public class Alliance
{
    String sAllianceName = "";
    String sAllianceShortName = "";
    int    iAllianceID = 0;    
    int    iMemberCount = 0;
    Date   dStartDate = null;
    
    public Alliance( String sAllianceName, String sAllianceShortName, int iAllianceID, int iMemberCount, Date dStartDate )
    {
        this.sAllianceName      = sAllianceName;
        this.sAllianceShortName = sAllianceShortName;
        this.iAllianceID        = iAllianceID;
        this.iMemberCount       = iMemberCount;
        this.dStartDate         = dStartDate;
    }
}
