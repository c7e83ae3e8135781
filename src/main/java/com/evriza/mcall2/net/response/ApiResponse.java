package com.evriza.mcall2.net.response;

/**
 * A reply whose data the caller casts to the bean type of the call.
 */
public class ApiResponse extends BaseResponse<Object> {
}
