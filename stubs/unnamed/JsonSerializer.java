// Stand-in for MobTech MobTools' JSON helper (Hashon, renamed into unnamed; com.mob is not served): maps to JSON text
// and back, with fastjson.
package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class JsonSerializer {

    public String serialize(HashMap<String, Object> map) {
        return JSON.toJSONString(map);
    }

    @SuppressWarnings("unchecked")
    public <T> T deserialize(String json) {
        return (T) JSON.parseObject(json, HashMap.class);
    }
}
