package com.devlomi.fireapp.activities.main.messaging;

//the chat screen: only what the status screen uses
public class ChatActivity {
    //the largest document that can be sent, in KB
    public static final int MAX_FILE_SIZE = 40000;
}
