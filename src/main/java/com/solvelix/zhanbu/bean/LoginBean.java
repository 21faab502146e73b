package com.solvelix.zhanbu.bean;

public class LoginBean {

    private String code;
    private String descrp;
    private DataBean data;

    @Override
    public String toString() {
        return "LoginBean{" +
                "code='" + code + '\'' +
                ", descrp='" + descrp + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescrp() {
        return descrp;
    }

    public void setDescrp(String descrp) {
        this.descrp = descrp;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String user_nicename;
        private String api_token;
        private String mobile;
        private String avatar;
        private String sex;
        private String signature;
        private String user_status;
        private String address;
        private String video_status;
        private String voice_status;
        private String letter_status;
        private String video_coin_num;
        private String voice_coin_num;
        private String letter_coin_num;
        private String birthday;
        private String liaoka_coin;
        private String user_type;
        private String user_tags;
        private String last_login_time;
        private String check_status;
        private String firstlogin;
        private String android_check;
        private String ios_check;
        private String is_firstlogin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        public String getApi_token() {
            return api_token;
        }

        public void setApi_token(String api_token) {
            this.api_token = api_token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getUser_status() {
            return user_status;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getVideo_status() {
            return video_status;
        }

        public void setVideo_status(String video_status) {
            this.video_status = video_status;
        }

        public String getVoice_status() {
            return voice_status;
        }

        public void setVoice_status(String voice_status) {
            this.voice_status = voice_status;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", user_nicename='" + user_nicename + '\'' +
                    ", api_token='" + api_token + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", sex='" + sex + '\'' +
                    ", signature='" + signature + '\'' +
                    ", user_status='" + user_status + '\'' +
                    ", address='" + address + '\'' +
                    ", video_status='" + video_status + '\'' +
                    ", voice_status='" + voice_status + '\'' +
                    ", letter_status='" + letter_status + '\'' +
                    ", video_coin_num='" + video_coin_num + '\'' +
                    ", voice_coin_num='" + voice_coin_num + '\'' +
                    ", letter_coin_num='" + letter_coin_num + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", liaoka_coin='" + liaoka_coin + '\'' +
                    ", user_type='" + user_type + '\'' +
                    ", user_tags='" + user_tags + '\'' +
                    ", last_login_time='" + last_login_time + '\'' +
                    ", check_status='" + check_status + '\'' +
                    ", firstlogin='" + firstlogin + '\'' +
                    ", android_check='" + android_check + '\'' +
                    ", ios_check='" + ios_check + '\'' +
                    ", is_firstlogin='" + is_firstlogin + '\'' +
                    '}';
        }

        public String getLetter_status() {
            return letter_status;
        }

        public void setLetter_status(String letter_status) {
            this.letter_status = letter_status;
        }

        public String getVideo_coin_num() {
            return video_coin_num;
        }

        public void setVideo_coin_num(String video_coin_num) {
            this.video_coin_num = video_coin_num;
        }

        public String getVoice_coin_num() {
            return voice_coin_num;
        }

        public void setVoice_coin_num(String voice_coin_num) {
            this.voice_coin_num = voice_coin_num;
        }

        public String getLetter_coin_num() {
            return letter_coin_num;
        }

        public void setLetter_coin_num(String letter_coin_num) {
            this.letter_coin_num = letter_coin_num;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getLiaoka_coin() {
            return liaoka_coin;
        }

        public void setLiaoka_coin(String liaoka_coin) {
            this.liaoka_coin = liaoka_coin;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getUser_tags() {
            return user_tags;
        }

        public void setUser_tags(String user_tags) {
            this.user_tags = user_tags;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public String getCheck_status() {
            return check_status;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public String getFirstlogin() {
            return firstlogin;
        }

        public void setFirstlogin(String firstlogin) {
            this.firstlogin = firstlogin;
        }

        public String getAndroid_check() {
            return android_check;
        }

        public void setAndroid_check(String android_check) {
            this.android_check = android_check;
        }

        public String getIos_check() {
            return ios_check;
        }

        public void setIos_check(String ios_check) {
            this.ios_check = ios_check;
        }

        public String getIs_firstlogin() {
            return is_firstlogin;
        }

        public void setIs_firstlogin(String is_firstlogin) {
            this.is_firstlogin = is_firstlogin;
        }
    }
}
