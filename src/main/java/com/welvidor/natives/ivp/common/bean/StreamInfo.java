/*
 * Groups four String values: a user id, a nickname, a stream name and a stream position; the only
 * constructor requires all four.
 */
package com.welvidor.natives.ivp.common.bean;

public class StreamInfo
{
    /**
     * Arguments arrive as id, name, streamName, streamPosition but are stored through the setters
     * in a different order. This makes no difference because no setter depends on another; id goes
     * to userId and name to nickName.
     */
    public StreamInfo( String id , String name , String streamName , String streamPosition )
    {
        setNickName( name ) ;
        setStreamName( streamName ) ;
        setUserId( id ) ;
        setStreamPosition( streamPosition ) ;
    }

    public String nickName ;

    public String streamName ;

    public String userId ;

    public String streamPosition ;

    public String getNickName()
    {
        return nickName ;
    }

    public void setNickName( String nickName )
    {
        this.nickName = nickName ;
    }

    public String getStreamName()
    {
        return streamName ;
    }

    public void setStreamName( String streamName )
    {
        this.streamName = streamName ;
    }

    public String getUserId()
    {
        return userId ;
    }

    public void setUserId( String userId )
    {
        this.userId = userId ;
    }

    public String getStreamPosition()
    {
        return streamPosition ;
    }

    public void setStreamPosition( String streamPosition )
    {
        this.streamPosition = streamPosition ;
    }
}
