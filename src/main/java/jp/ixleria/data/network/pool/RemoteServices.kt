/*
 * Declares two suspend form-encoded POST calls. Each takes its target through @Url per call and
 * sends the fields datas and token. One call decodes the response as ObjData and the other as
 * ObjTacking.
 */
package jp.ixleria.data.network.pool

import jp.ixleria.data.network.model.ObjData
import jp.ixleria.data.network.model.ObjTacking
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface RemoteServices {
    @FormUrlEncoded
    @POST
    suspend fun fetchData(
        @Url url: String?,
        @Field("datas") datas: String?,
        @Field("token") token: String?
    ): ObjData?


    @FormUrlEncoded
    @POST
    suspend fun trackingData(
        @Url url: String?,
        @Field("datas") datas: String?,
        @Field("token") token: String?
    ): ObjTacking?

}
