package unnamed;

public interface AdSdkApi extends BaseAdApi {

}
