// Stand-in for the Tencent place search's BaseObject (outside code): the base of every answer.
package com.tencent.lbssearch.httpresponse;

/** An answer of the place search. */
public class BaseObject {
}
