/*
 * Runs one worker of a polling state machine that serves HTTP/S requests for the connection list
 * chosen by its own Index() from Server().ConnectionManagerService(). Each pass does one step and
 * then sleeps Duration() milliseconds. A scan starts at offset 0 and, for each connection,
 * validates it, finishes its TLS handshake and reads a request. For GET or POST it parses the
 * payload as a car park request through Server().CarParkManager(), calling FileSave for successful
 * updates. The reply is built into the connection's transmit buffer and written, the connection is
 * passed to Server().Remove, and the scan moves to the next offset. When the list has been walked,
 * Server().Notify is called and a new scan begins.
 */
package core;

class JServerThreadService extends JRunnable implements Runnable
{
    /**
     * Server that supplies the connection lists, validation, the car park manager and removal.
     * Initialize() clears it and the constructor then sets it.
     */
    private JServer mServer;


    private void Initialize()
    {
        Server(null);
    }

    public JServerThreadService(
        JLink xLink,
        JServer xServer,
        int xIndex,
        int xDuration)
    {
        super(xLink, xIndex, xDuration);

        Initialize();

        Server(xServer);
    }

    public void Server(JServer xInstance)
    {
        mServer = xInstance;
    }

    public JServer Server()
    {
        return mServer;
    }

    @Override
    public void run()
    {
        String text = "Started [" + Format(this.Index(), 4) + "]";
        Log(LOG_TYPE_EVT, "", text);

        // These locals persist across passes. connection and http carry one connection's progress
        // from state to state, so every state after STATE_COMMAND + 1000 works on the connection
        // fetched there.
        JResult status;

        JConnection
            connection = null;

        JConnectionManager
            connectionmanager = null;

        JHttp http = null;

        // offset is the current position in the connection list and total is its size as last
        // read. offset grows by one at each STATE_COMMAND + 2000 and resets at STATE_COMMAND.
        int
            index = 0,
            offset = 0,
            total = 0;

        boolean end = false;

        // The list is looked up once, before the loop, so this thread works on the same connection
        // manager for the whole of run.
        index = Index();

        connectionmanager = Server().ConnectionManagerService().get(index);

        try
        {
            // Status() is checked once per pass, so a stop request lets the current step finish
            // first.
            while (this.Status() == STATUS_STARTED)
            {
                switch (Ism().State())
                {
                    // Error, reset and entry all lead through STATE_INIT to STATE_COMMAND. From
                    // STATE_ERROR that takes three passes.
                    case STATE_ERROR:
                    {
                        Ism().State(STATE_RESET);

                    }break;

                    case STATE_RESET:
                    {
                        Ism().State(STATE_INIT);

                    }break;

                    case STATE_ENTRY:
                    {
                        Ism().State(STATE_INIT);

                    }break;

                    case STATE_INIT:
                    {
                        Ism().State(STATE_COMMAND);

                    }break;

                    case STATE_COMMAND:
                    {
                        // Each scan starts over at the first connection, so a connection still in
                        // the list is visited again on the next scan.
                        offset = 0;

                        Ism().State(STATE_COMMAND + 1000);

                    }break;

                    case STATE_COMMAND + 1000:
                    {
                        // walk the connection list, one connection per pass
                        total = connectionmanager.Size();
                        // total is reread on every pass, so the list's current size decides where
                        // the scan stops. With an empty list, total 0 sends the first pass
                        // straight to Notify.
                        if (offset < total)
                        {
                            connection = connectionmanager.List().get(offset);
                            if (connection != null)
                            {
                                // Validate decides this connection's path. 0 lets it proceed.
                                // ERROR_INCOMPLETE changes no state, so the same offset is
                                // validated again next pass. Any other code skips to the next
                                // offset.
                                status = Server().Validate(connectionmanager, connection);
                                switch(status.Error())
                                {
                                    case 0:
                                    {
                                        // While Handshake() is false, the connection goes to
                                        // SessionHandshake and back here at the same offset.
                                        // Validation and handshaking repeat until Handshake()
                                        // turns true or Validate stops returning 0.
                                        if (connection.Handshake() == false)
                                        {
                                            Ism().State(STATE_COMMAND + 10000);
                                        }
                                        else
                                        {
                                            // http is taken only after the handshake is done; the
                                            // request states below read from it.
                                            http = connection.Http();

                                            Ism().State(STATE_COMMAND + 3000);
                                        }
                                    }break;

                                    case ERROR_INCOMPLETE:
                                    {
                                    }break;

                                    default:
                                    {
                                        Ism().State(STATE_COMMAND + 2000);
                                    }break;
                                }
                            }
                            else
                            {
                                // A null slot is skipped rather than treated as the end of the
                                // list.
                                Ism().State(STATE_COMMAND + 2000);
                            }
                        }
                        else
                        {
                            // Reached when offset is at or past total, for example offset 3 with
                            // total 3 after three connections were visited. Notify gets the list
                            // and this thread's index before the next scan.
                            Server().Notify(connectionmanager, index);

                            Ism().State(STATE_COMMAND);
                        }
                    }break;

                    case STATE_COMMAND + 2000:
                    {
                        // This is the only place offset advances, and every finished connection,
                        // including those going through STATE_COMPLETE, comes back through here.
                        offset++;

                        Ism().State(STATE_COMMAND + 1000);

                    }break;

                    case STATE_COMMAND + 3000:
                    {
                        // StateReturn is set before entering STATE_READ so that STATE_COMMAND +
                        // 1000000 is where processing resumes; STATE_READ hands this value to
                        // Read.
                        Ism().StateReturn(STATE_COMMAND + 1000000);
                        Ism().State(STATE_READ);

                    }break;

                    case STATE_COMMAND + 10000:
                    {
                        // Both results return to STATE_COMMAND + 1000 without moving offset, so a
                        // failed handshake is retried only if the next Validate call still returns
                        // 0.
                        status = connection.SessionHandshake();
                        switch(status.Error())
                        {
                            case 0:
                            {
                                Ism().State(STATE_COMMAND + 1000);
                            }break;

                            default:
                            {
                                Ism().State(STATE_COMMAND + 1000);
                            }break;
                        }
                    }break;

                    case STATE_COMMAND + 1000000:
                    {
                        // Valid() is checked again after the read. A non-zero result goes to
                        // STATE_COMPLETE, which moves to the next offset without calling
                        // Server().Remove.
                        status = connection.Valid();
                        switch(status.Error())
                        {
                            case 0:
                            {
                                Show("-------------------------- SVR HTTP/S Processing [" + Format(index) + "] --------------------------");

                                if (http != null)
                                {
                                    // GET and POST share the same payload handling. Any other
                                    // method goes to STATE_COMMAND + 9000000, where the connection
                                    // is removed with code 0 and no reply is written.
                                    if (Compare(http.AttributeRX().HTTPMethod(), "GET", false) == 0)
                                    {
                                        Show(Format("HTTP(S) Method", "GET"));

                                        Ism().State(STATE_COMMAND + 4000000);
                                    }
                                    else
                                    {
                                        if (Compare(http.AttributeRX().HTTPMethod(), "POST", false) == 0)
                                        {
                                            Show(Format("HTTP(S) Method", "POST"));

                                            Ism().State(STATE_COMMAND + 4000000);
                                        }
                                        else
                                        {
                                            Show(Format("HTTP(S) Method", "OTHER"));

                                            Ism().State(STATE_COMMAND + 9000000);
                                        }
                                    }
                                }
                                else
                                {
                                    // With no Http object the connection is removed with code -1
                                    // instead.
                                    Ism().State(STATE_COMMAND + 9100000);
                                }

                            }break;

                            default:
                            {
                                Ism().State(STATE_COMPLETE);
                            }break;
                        }
                    }break;

                    case STATE_COMMAND + 4000000:
                    {
                        // text is filled only by the request branches. If Search returns 0 but its
                        // object is null, text stays empty and an empty body is sent.
                        text = "";

                        int
                            parkingtype;

                        int
                            requesttype;

                        // requesttype stays 0 when the request type cannot be read, so the outer
                        // default reports 0 as the type.
                        requesttype = 0;
                        parkingtype = 0;

                        // Each CarParkManager parse call returns its outcome through status:
                        // Error() 0 means success, and Value() or Object() holds the item. status
                        // is reused, so each default branch reports the code of the step that just
                        // failed.
                        status = Server().CarParkManager().PayloadRequestType(http.AttributeRX().Payload());
                        switch(status.Error())
                        {
                            case 0:
                            {
                                // The parsed request type is cast to int, and each case below
                                // reads only the payload fields it needs.
                                requesttype = (int)status.Value();
                                switch (requesttype)
                                {
                                    case REQUEST_TYPE_CAR_PARK_DETAIL_ENQUIRY:
                                    {
                                        // Every enquiry and update starts by reading the car park
                                        // id and looking it up with Search. A failed id read is
                                        // reported with its own parse code.
                                        status = Server().CarParkManager().PayloadCarParkID(http.AttributeRX().Payload());
                                        switch(status.Error())
                                        {
                                            case 0:
                                            {
                                                int id = (int)status.Value();

                                                // Any non-zero Search result is reported as
                                                // ERROR_CAR_PARK_CAR_PARK_ID_NOT_FOUND, whatever
                                                // code Search returned.
                                                status = Server().CarParkManager().Search(id);
                                                switch (status.Error())
                                                {
                                                    case 0:
                                                    {
                                                        JCarPark carpark = (JCarPark)status.Object();
                                                        if (carpark != null)
                                                        {
                                                            text = Server().CarParkManager().PayloadResponseCarParkDetail(carpark);
                                                            Show(text);
                                                        }
                                                    }break;

                                                    default:
                                                    {
                                                        text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_CAR_PARK_ID_NOT_FOUND);
                                                        Show(text);
                                                    }break;
                                                }


                                            }break;

                                            default:
                                            {
                                                text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                Show(text);
                                            }break;
                                        }
                                        
                                    }break;

                                    case REQUEST_TYPE_CAR_PARK_DETAIL_UPDATE:
                                    {
                                        status = Server().CarParkManager().PayloadCarParkID(http.AttributeRX().Payload());
                                        switch (status.Error())
                                        {
                                            case 0:
                                            {
                                                int id = (int)status.Value();

                                                status = Server().CarParkManager().Search(id);
                                                switch (status.Error())
                                                {
                                                    case 0:
                                                    {
                                                        JCarPark carpark = (JCarPark)status.Object();
                                                        if (carpark != null)
                                                        {
                                                            // The payload's detail fields are applied to the
                                                            // found car park, and FileSave runs only when that
                                                            // returns 0.
                                                            status = Server().CarParkManager().PayloadCarParkDetail(http.AttributeRX().Payload(), carpark);
                                                            switch(status.Error())
                                                            {
                                                                case 0:
                                                                {
                                                                    Server().CarParkManager().FileSave(carpark);
                                                                }break;

                                                                default:break;
                                                            }

                                                            // An update is always answered through
                                                            // PayloadResponseCarParkError with the update's own
                                                            // code, so a successful update replies with code 0.
                                                            text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                            Show(text);
                                                        }
                                                    }break;

                                                    default:
                                                    {
                                                        text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_CAR_PARK_ID_NOT_FOUND);
                                                        Show(text);
                                                    }break;
                                                }
                                            }break;

                                            default:
                                            {
                                                text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                Show(text);
                                            }break;
                                        }
                                    }break;

                                    case REQUEST_TYPE_CAR_PARK_LOT_ENQUIRY:
                                    {
                                        // Lot requests read the parking type before the car park
                                        // id. A failed parking type read is reported as
                                        // ERROR_CAR_PARK_PARKING_TYPE_NOT_FOUND rather than with
                                        // the parse code.
                                        status = Server().CarParkManager().PayloadParkingType(http.AttributeRX().Payload());
                                        switch (status.Error())
                                        {
                                            case 0:
                                            {
                                                parkingtype = (int)status.Value();

                                                {
                                                    status = Server().CarParkManager().PayloadCarParkID(http.AttributeRX().Payload());
                                                    switch (status.Error())
                                                    {
                                                        case 0:
                                                        {
                                                            int id = (int)status.Value();

                                                            status = Server().CarParkManager().Search(id);
                                                            switch (status.Error())
                                                            {
                                                                case 0:
                                                                {
                                                                    JCarPark carpark = (JCarPark)status.Object();
                                                                    if (carpark != null)
                                                                    {
                                                                        // The parking type parsed first is passed along with
                                                                        // the car park to build the reply.
                                                                        text = Server().CarParkManager().PayloadResponseCarParkLot(carpark, parkingtype);
                                                                        Show(text);
                                                                    }
                                                                }break;

                                                                default:
                                                                {
                                                                    text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_CAR_PARK_ID_NOT_FOUND);
                                                                    Show(text);
                                                                }break;
                                                            }
                                                        }break;

                                                        default:
                                                        {
                                                            text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                            Show(text);
                                                        }break;
                                                    }
                                                }
                                            }break;

                                            default:
                                            {
                                                text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_PARKING_TYPE_NOT_FOUND);
                                                Show(text);
                                            }break;
                                        }
                                    }break;

                                    case REQUEST_TYPE_CAR_PARK_LOT_UPDATE:
                                    {
                                        status = Server().CarParkManager().PayloadParkingType(http.AttributeRX().Payload());
                                        switch (status.Error())
                                        {
                                            case 0:
                                            {
                                                parkingtype = (int)status.Value();

                                                status = Server().CarParkManager().PayloadCarParkID(http.AttributeRX().Payload());
                                                switch (status.Error())
                                                {
                                                    case 0:
                                                    {
                                                        int id = (int)status.Value();

                                                        status = Server().CarParkManager().Search(id);
                                                        switch (status.Error())
                                                        {
                                                            case 0:
                                                            {
                                                                JCarPark carpark = (JCarPark)status.Object();
                                                                if (carpark != null)
                                                                {
                                                                    // The lot update needs both the found car park and
                                                                    // the parking type parsed earlier. As with the other
                                                                    // updates, FileSave runs only on 0 and the reply
                                                                    // carries this call's code.
                                                                    status = Server().CarParkManager().PayloadCarParkLotUpdate(http.AttributeRX().Payload(), carpark, parkingtype);
                                                                    switch (status.Error())
                                                                    {
                                                                        case 0:
                                                                        {
                                                                            Server().CarParkManager().FileSave(carpark);
                                                                        }break;

                                                                        default:break;
                                                                    }

                                                                    text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                                    Show(text);
                                                                }
                                                            }break;

                                                            default:
                                                            {
                                                                text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_CAR_PARK_ID_NOT_FOUND);
                                                                Show(text);
                                                            }break;
                                                        }
                                                    }break;

                                                    default:
                                                    {
                                                        text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                        Show(text);
                                                    }break;
                                                }
                                            }break;

                                            default:
                                            {
                                                text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_PARKING_TYPE_NOT_FOUND);
                                                Show(text);
                                            }break;
                                        }
                                    }break;

                                    case REQUEST_TYPE_CAR_PARK_PRICING_ENQUIRY:
                                    {
                                        status = Server().CarParkManager().PayloadCarParkID(http.AttributeRX().Payload());
                                        switch (status.Error())
                                        {
                                            case 0:
                                            {
                                                int id = (int)status.Value();

                                                status = Server().CarParkManager().Search(id);
                                                switch (status.Error())
                                                {
                                                    case 0:
                                                    {
                                                        JCarPark carpark = (JCarPark)status.Object();
                                                        if (carpark != null)
                                                        {
                                                            text = Server().CarParkManager().PayloadResponseCarParkPricing(carpark);
                                                            Show(text);
                                                        }
                                                    }break;

                                                    default:
                                                    {
                                                        text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_CAR_PARK_ID_NOT_FOUND);
                                                        Show(text);
                                                    }break;
                                                }
                                            }break;

                                            default:
                                            {
                                                text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                Show(text);
                                            }break;
                                        }
                                    }break;

                                    case REQUEST_TYPE_CAR_PARK_PRICING_UPDATE:
                                    {
                                        status = Server().CarParkManager().PayloadCarParkID(http.AttributeRX().Payload());
                                        switch(status.Error())
                                        {
                                            case 0:
                                            {
                                                int id = (int)status.Value();

                                                status = Server().CarParkManager().Search(id);
                                                switch (status.Error())
                                                {
                                                    case 0:
                                                    {
                                                        JCarPark carpark = (JCarPark)status.Object();
                                                        if (carpark != null)
                                                        {
                                                            // Pricing fields from the payload are applied to the
                                                            // car park; the reply again reports this call's
                                                            // code, 0 on success.
                                                            status = Server().CarParkManager().PayloadCarParkPricing(http.AttributeRX().Payload(), carpark);
                                                            switch (status.Error())
                                                            {
                                                                case 0:
                                                                {
                                                                    Server().CarParkManager().FileSave(carpark);
                                                                }break;

                                                                default:break;
                                                            }

                                                            text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                            Show(text);
                                                        }
                                                    }break;

                                                    default:
                                                    {
                                                        text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_CAR_PARK_ID_NOT_FOUND);
                                                        Show(text);
                                                    }break;
                                                }
                                            }break;

                                            default:
                                            {
                                                text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                                Show(text);
                                            }break;
                                        }
                                    }break;

                                    default:
                                    {
                                        // An unknown request type is answered with
                                        // ERROR_CAR_PARK_REQUEST_TYPE_NOT_SUPPORTED, carrying the
                                        // type that was read.
                                        text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, ERROR_CAR_PARK_REQUEST_TYPE_NOT_SUPPORTED);
                                        Show(text);
                                    }break;
                                }
                            }break;

                            default:
                            {
                                // Reached when the request type itself cannot be read; requesttype
                                // is still 0 here.
                                text = Server().CarParkManager().PayloadResponseCarParkError(requesttype, status.Error());
                                Show(text);
                            }break;
                        }

                        // getBytes() with no argument uses the platform default charset, so
                        // data.length can exceed text.length() for non-ASCII text.
                        byte[] data = text.getBytes();
                        // The response is built into connection.BufferTX() from position 0 with
                        // HTTP_ERROR_RESPONSE_OK and no transfer encoding, even when the body is a
                        // car park error payload. status.Length() then gives the number of bytes
                        // produced.
                        status = http.Response(http.AttributeRX(), http.AttributeTX(), data, 0, data.length, connection.BufferTX(), 0, HTTP_ERROR_RESPONSE_OK, HTTP_TRANSFER_ENCODING_NONE);
                        switch(status.Error())
                        {
                            case 0:
                            {
                                // The byte count from Response is stored on the connection.
                                // StateReturn is set before entering the write state so that a
                                // successful write leads to STATE_COMMAND + 9000000.
                                connection.BufferTXOffset((int)status.Length());

                                Ism().StateReturn(STATE_COMMAND + 9000000);
                                Ism().State(STATE_COMMAND + 8000000);


                            }break;

                            default:
                            {
                                // If the response cannot be built, nothing is written and the
                                // connection is removed with code -1.
                                Ism().State(STATE_COMMAND + 9100000);
                            }break;
                        }

                    }break;

                    case STATE_COMMAND + 8000000:
                    {
                        status = connection.Write();
                        switch(status.Error())
                        {
                            case 0:
                            {
                                // After a successful write, execution resumes at whatever
                                // StateReturn holds. On the request path that is STATE_COMMAND +
                                // 9000000, so the connection is removed with code 0 once its reply
                                // is sent.
                                Ism().State(Ism().StateReturn());

                            }break;

                            default:
                            {
                                Ism().State(STATE_COMMAND + 9100000);
                            }break;
                        }

                    }break;

                    case STATE_COMMAND + 9000000:
                    {
                        // The second argument to Remove tells the outcomes apart. It is 0 after a
                        // reply or an unsupported method, -1 when there is no Http object or the
                        // reply could not be built or written, and the Read error code from
                        // STATE_READ.
                        Server().Remove(connection, 0);

                        Ism().State(STATE_COMPLETE);

                    }break;

                    case STATE_COMMAND + 9100000:
                    {
                        Server().Remove(connection, -1);

                        Ism().State(STATE_COMPLETE);

                    }break;

                    // STATE_COMPLETE sends every finished connection to STATE_COMMAND + 2000, so
                    // the scan always advances past the slot just handled.
                    case STATE_COMPLETE:
                    {
                        Ism().State(STATE_COMMAND + 2000);

                    }break;

                    case STATE_READ:
                    {
                        // Read receives the state machine, the return state and STATE_ERROR. On 0
                        // or ERROR_INCOMPLETE this case changes no state, so any move out of
                        // STATE_READ must come from Read itself.
                        status = connection.Read(Ism(), Ism().StateReturn(), STATE_ERROR);
                        switch(status.Error())
                        {
                            case ERROR_INCOMPLETE:
                            case 0:
                            {
                            }break;

                            default:
                            {
                                // On any other code the connection is passed to Remove with that
                                // code; this case sets no new state itself.
                                Server().Remove(connection, status.Error());

                            }break;
                        }

                    }break;

                    default: break;
                }

                Thread.sleep(Duration());
            }

            // Shutdown takes three passes, UNINIT, UNINIT + 1000 and EXIT, each followed by a
            // Duration() sleep. With Duration() of 10, for example, that is about 30 ms before
            // Ended is logged. The break in STATE_EXIT leaves only the switch, and the loop stops
            // through end.
            Ism().State(STATE_UNINIT);

            end = false;

            while (end == false)
            {
                switch(Ism().State())
                {
                    case STATE_UNINIT:
                    {
                        Ism().State(STATE_UNINIT + 1000);

                    }break;

                    case STATE_UNINIT + 1000:
                    {
                        Ism().State(STATE_EXIT);

                    }break;

                    case STATE_EXIT:
                    {
                        end = true;
                        break;
                    }

                    default : break;
                }

                Thread.sleep(Duration());
            }

            text = "Ended";
            Log(LOG_TYPE_EVT, "", text);
        }
        catch  (InterruptedException xException)
        {
            // An interrupt in any sleep ends run here, which skips the shutdown states and the
            // Ended log.
            xException.printStackTrace();
        }
    }
}
