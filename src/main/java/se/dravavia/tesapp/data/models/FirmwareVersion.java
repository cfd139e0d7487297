/*
 * Realm-persisted firmware entry holding a data string, two length values, a version string and an
 * integer checksum, each reached through a plain getter and setter. No method here checks the
 * checksum or the lengths against the data.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

public class FirmwareVersion extends RealmObject
{

    private String Data;
    /**
     * Both length fields are strings, so callers must parse them before doing arithmetic.
     */
    private String DataLength;
    private String DecodedDataLength;

    private String Version;
    private int Checksum;

    public FirmwareVersion()
    {
    }

    public String getData()
    {
        return Data;
    }

    public void setData( String data )
    {
        Data = data;
    }

    public String getDataLength()
    {
        return DataLength;
    }

    public void setDataLength( String dataLength )
    {
        DataLength = dataLength;
    }

    public int getChecksum()
    {
        return Checksum;
    }

    public void setChecksum( int checksum )
    {
        Checksum = checksum;
    }

    public String getVersion()
    {
        return Version;
    }

    public void setVersion( String version )
    {
        Version = version;
    }

    public String getDecodedDataLength()
    {
        return DecodedDataLength;
    }

    public void setDecodedDataLength( String decodedDataLength )
    {
        DecodedDataLength = decodedDataLength;
    }
}
