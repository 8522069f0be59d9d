/*
 * Keeps one fixed array of feed URLs per channel and hands back the array for the channel code
 * saved in preferences. The arrays are private and reach callers only through DuLieu24, which
 * rereads the code on every call, so a channel change takes effect at the next call. Callers index
 * into the returned array, so each array's order and length must stay in step with the titles that
 * index it. The array returned is the field itself, not a copy.
 */
package com.belralix.docbao.data;

import android.content.Context;

import com.belralix.docbao.share.sharePreferent;

/**
 * Feed addresses of every channel. Each array follows the drawer titles of its screen, index by
 * index, since Bao24fragment picks the entry at the drawer position that init stored.
 */
public class DuLieu {

    // Channel "0", Bao24Activity (19 titles).
    // Index 1 is the football feed that Home's "Bóng đá 24h" opens through the "1001" marker.
    private String[] link24h = {
            "https://www.24h.com.vn/upload/rss/tintuctrongngay.rss",
            "https://www.24h.com.vn/upload/rss/bongda.rss",
            "https://www.24h.com.vn/upload/rss/anninhhinhsu.rss",
            "https://www.24h.com.vn/upload/rss/thoitrang.rss",
            "https://www.24h.com.vn/upload/rss/thoitranghitech.rss",
            "https://www.24h.com.vn/upload/rss/taichinhbatdongsan.rss",
            "https://www.24h.com.vn/upload/rss/amthuc.rss",
            "https://www.24h.com.vn/upload/rss/lamdep.rss",
            "https://www.24h.com.vn/upload/rss/phim.rss",
            "https://www.24h.com.vn/upload/rss/giaoducduhoc.rss",
            "https://www.24h.com.vn/upload/rss/bantrecuocsong.rss",
            "https://www.24h.com.vn/upload/rss/canhacmtv.rss",
            "https://www.24h.com.vn/upload/rss/thethao.rss",
            "https://www.24h.com.vn/upload/rss/phithuongkyquac.rss",
            "https://www.24h.com.vn/upload/rss/congnghethongtin.rss",
            "https://www.24h.com.vn/upload/rss/otoxemay.rss",
            "https://www.24h.com.vn/upload/rss/thitruongtieudung.rss",
            "https://www.24h.com.vn/upload/rss/dulich24h.rss",
            "https://www.24h.com.vn/upload/rss/suckhoedoisong.rss"
    };

    // Channel "1", VnnActivity (17 titles).
    private String[] linkVnn = {
            "http://vietnamnet.vn/rss/tin-moi-nong.rss",
            "http://vietnamnet.vn/rss/home.rss",
            "http://vietnamnet.vn/rss/phap-luat.rss",
            "http://vietnamnet.vn/rss/cong-nghe.rss",
            "http://vietnamnet.vn/rss/kinh-doanh.rss",
            "http://vietnamnet.vn/rss/giao-duc.rss",
            "http://vietnamnet.vn/rss/thoi-su.rss",
            "http://vietnamnet.vn/rss/giai-tri.rss",
            "http://vietnamnet.vn/rss/suc-khoe.rss",
            "http://vietnamnet.vn/rss/the-thao.rss",
            "http://vietnamnet.vn/rss/doi-song.rss",
            "http://vietnamnet.vn/rss/the-gioi.rss",
            "http://vietnamnet.vn/rss/bat-dong-san.rss",
            "http://vietnamnet.vn/rss/ban-doc.rss",
            "http://vietnamnet.vn/rss/tin-noi-bat.rss",
            "http://vietnamnet.vn/rss/tuanvietnam.rss",
            "http://vietnamnet.vn/rss/goc-nhin-thang.rss"
    };

    // Channel "2", NgoiSaoActivity (20 titles).
    private String[] linkNgoiSao = {
            "https://ngoisao.vnexpress.net/rss/hau-truong.rss",
            "https://ngoisao.vnexpress.net/rss/ben-le.rss",
            "https://ngoisao.vnexpress.net/rss/thoi-cuoc.rss",
            "https://ngoisao.vnexpress.net/rss/phong-cach.rss",
            "https://ngoisao.vnexpress.net/rss/thu-gian.rss",
            "https://ngoisao.vnexpress.net/rss/cuoi.rss",
            "https://ngoisao.vnexpress.net/rss/showbiz-viet.rss",
            "https://ngoisao.vnexpress.net/rss/chau-a.rss",
            "https://ngoisao.vnexpress.net/rss/hollywood.rss",
            "https://ngoisao.vnexpress.net/rss/khoe-dep.rss",
            "https://ngoisao.vnexpress.net/rss/24h.rss",
            "https://ngoisao.vnexpress.net/rss/chuyen-la.rss",
            "https://ngoisao.vnexpress.net/rss/hinh-su.rss",
            "https://ngoisao.vnexpress.net/rss/thuong-truong.rss",
            "https://ngoisao.vnexpress.net/rss/thoi-trang.rss",
            "https://ngoisao.vnexpress.net/rss/lam-dep.rss",
            "https://ngoisao.vnexpress.net/rss/choi-blog.rss",
            "https://ngoisao.vnexpress.net/rss/miss.rss",
            "https://ngoisao.vnexpress.net/rss/cam-nang.rss",
            "https://ngoisao.vnexpress.net/rss/chia-se.rss"
    };

    // Channel "3", ExActivity (17 titles).
    private String[] linkVnEx = {
            "https://vnexpress.net/rss/tin-moi-nhat.rss",
            "https://vnexpress.net/rss/thoi-su.rss",
            "https://vnexpress.net/rss/the-gioi.rss",
            "https://vnexpress.net/rss/kinh-doanh.rss",
            "https://vnexpress.net/rss/giai-tri.rss",
            "https://vnexpress.net/rss/the-thao.rss",
            "https://vnexpress.net/rss/phap-luat.rss",
            "https://vnexpress.net/rss/giao-duc.rss",
            "https://vnexpress.net/rss/suc-khoe.rss",
            "https://vnexpress.net/rss/gia-dinh.rss",
            "https://vnexpress.net/rss/du-lich.rss",
            "https://vnexpress.net/rss/khoa-hoc.rss",
            "https://vnexpress.net/rss/so-hoa.rss",
            "https://vnexpress.net/rss/oto-xe-may.rss",
            "https://vnexpress.net/rss/cong-dong.rss",
            "https://vnexpress.net/rss/tam-su.rss",
            "https://vnexpress.net/rss/cuoi.rss"
    };

    // Channel "4", CnActivity (8 titles).
    private String[] linkVnReview = {
            "https://vnreview.vn/feed/-/rss/home",
            "https://vnreview.vn/feed/-/rss/danh-gia-san-pham",
            "https://vnreview.vn/feed/-/rss/tin-tuc-cong-nghe",
            "https://vnreview.vn/feed/-/rss/tu-van",
            "https://vnreview.vn/feed/-/rss/goc-nhin-vnreview",
            "https://vnreview.vn/feed/-/rss/hoi-dap",
            "https://vnreview.vn/feed/-/rss/an-ninh-mang",
            "https://vnreview.vn/feed/-/rss/may-tinh"
    };

    // Channel "5", VietBaoActivity (31 titles).
    private String[] linkVietBao = {
            "http://vietbao.vn/rss2/trang-nhat.rss",
            "http://vietbao.vn/rss2/tin-moi-nong.rss",
            "http://vietbao.vn/rss2/An-ninh-Phap-luat.rss",
            "http://vietbao.vn/rss2/Blog-hay.rss",
            "http://vietbao.vn/rss2/Bong-da.rss",
            "http://vietbao.vn/rss2/Chiem-tinh.rss",
            "http://vietbao.vn/rss2/Cong-nghe.rss",
            "http://vietbao.vn/rss2/Du-lich.rss",
            "http://vietbao.vn/rss2/Doi-song-Gia-dinh.rss",
            "http://vietbao.vn/rss2/Game.rss",
            "http://vietbao.vn/rss2/Giao-duc.rss",
            "http://vietbao.vn/rss2/Kham-pha-Viet-Nam.rss",
            "http://vietbao.vn/rss2/Khoa-hoc.rss",
            "http://vietbao.vn/rss2/Kinh-te.rss",
            "http://vietbao.vn/rss2/Nguoi-bon-phuong.rss",
            "http://vietbao.vn/rss2/Nha-dat.rss",
            "http://vietbao.vn/rss2/O-to-Xe-may.rss",
            "http://vietbao.vn/rss2/Phong-su.rss",
            "http://vietbao.vn/rss2/Song-dep.rss",
            "http://vietbao.vn/rss2/Suc-khoe.rss",
            "http://vietbao.vn/rss2/Tet.rss",
            "http://vietbao.vn/rss2/The-gioi.rss",
            "http://vietbao.vn/rss2/The-gioi-giai-tri.rss",
            "http://vietbao.vn/rss2/The-gioi-tre.rss",
            "http://vietbao.vn/rss2/The-thao.rss",
            "http://vietbao.vn/rss2/Trang-ban-doc.rss",
            "http://vietbao.vn/rss2/Tuyen-sinh.rss",
            "http://vietbao.vn/rss2/Van-hoa.rss",
            "http://vietbao.vn/rss2/Viec-lam.rss",
            "http://vietbao.vn/rss2/Vui-cuoi.rss",
            "http://vietbao.vn/rss2/Xa-hoi.rss"
    };

    // Channel "6", EvaActivity (17 titles).
    private String[] linkEva = {
            "https://eva.vn/rss/trang-chu.rss",
            "https://eva.vn/rss/mon-ngon-nha-minh.rss",
            "https://eva.vn/rss/tin-tuc.rss",
            "https://eva.vn/rss/eva-tam.rss",
            "https://eva.vn/rss/lang-sao.rss",
            "https://eva.vn/rss/thoi-trang.rss",
            "https://eva.vn/rss/lam-dep.rss",
            "https://eva.vn/rss/ba-bau.rss",
            "https://eva.vn/rss/lam-me.rss",
            "https://eva.vn/rss/tinh-yeu-gioi-tinh.rss",
            "https://eva.vn/rss/anh-dep-cua-be.rss",
            "https://eva.vn/rss/bep-eva.rss",
            "https://eva.vn/rss/nha-dep.rss",
            "https://eva.vn/rss/suc-khoe.rss",
            "https://eva.vn/rss/di-dau-xem-gi.rss",
            "https://eva.vn/rss/mua-sam-gia-ca.rss",
            "https://eva.vn/rss/eva-sanh-dieu.rss"
    };

    // Channel "7", TienPhongActivity (11 titles).
    private String[] linkTienPhong = {
            "https://tienphong.vn/rss/xa-hoi-2.rss",
            "https://tienphong.vn/rss/kinh-te-3.rss",
            "https://tienphong.vn/rss/the-gioi-5.rss",
            "https://tienphong.vn/rss/gioi-tre-4.rss",
            "https://tienphong.vn/rss/phap-luat-12.rss",
            "https://tienphong.vn/rss/the-thao-11.rss",
            "https://tienphong.vn/rss/van-nghe-7.rss",
            "https://tienphong.vn/rss/giai-tri-36.rss",
            "https://tienphong.vn/rss/giao-duc-71.rss",
            "https://tienphong.vn/rss/khoa-hoc-45.rss",
            "https://tienphong.vn/rss/nguoi-linh-75.rss"
    };

    // Channel "8", DanTriActivity (38 titles).
    private String[] linkDanTri = {
            "http://dantri.com.vn/trangchu.rss",
            "http://dantri.com.vn/xa-hoi.rss",
            "http://dantri.com.vn/xa-hoi/chinh-tri.rss",
            "http://dantri.com.vn/the-gioi.rss",
            "http://dantri.com.vn/doi-song.rss",
            "http://dantri.com.vn/xa-hoi/phong-su-ky-su.rss",
            "http://dantri.com.vn/xa-hoi/giao-thong.rss",
            "http://dantri.com.vn/xa-hoi/moi-truong.rss",
            "http://dantri.com.vn/the-thao.rss",
            "http://dantri.com.vn/giao-duc-khuyen-hoc.rss",
            "http://dantri.com.vn/khoa-hoc-cong-nghe.rss",
            "http://dantri.com.vn/tam-long-nhan-ai.rss",
            "http://dantri.com.vn/kinh-doanh.rss",
            "http://dantri.com.vn/kinh-doanh/nha-dat.rss",
            "http://dantri.com.vn/kinh-doanh/gia-ca.rss",
            "http://dantri.com.vn/van-hoa.rss",
            "http://dantri.com.vn/du-lich.rss",
            "http://dantri.com.vn/van-hoa/dien-anh.rss",
            "http://dantri.com.vn/giai-tri.rss",
            "http://dantri.com.vn/phap-luat.rss",
            "http://dantri.com.vn/nhip-song-tre.rss",
            "http://dantri.com.vn/suc-khoe.rss",
            "http://dantri.com.vn/suc-khoe/kien-thuc-gioi-tinh.rss",
            "http://dantri.com.vn/suc-khoe/lam-dep.rss",
            "http://dantri.com.vn/suc-manh-so.rss",
            "http://dantri.com.vn/suc-manh-so/may-tinh-di-dong.rss",
            "http://dantri.com.vn/suc-manh-so/thu-thuat.rss",
            "http://dantri.com.vn/o-to-xe-may.rss",
            "http://dantri.com.vn/o-to-xe-may/gia-xe.rss",
            "http://dantri.com.vn/ban-doc.rss",
            "http://dantri.com.vn/phap-luat/tu-van.rss",
            "http://dantri.com.vn/goc-anh.rss",
            "http://dantri.com.vn/tinh-yeu-gioi-tinh.rss",
            "http://dantri.com.vn/viec-lam.rss",
            "http://dantri.com.vn/chuyen-la.rss",
            "http://dantri.com.vn/dien-dan.rss",
            "http://dantri.com.vn/giao-duc.rss",
            "http://dantri.com.vn/blog.rss"
    };

    // Channel "9", CafeBizActivity (16 titles).
    private String[] linkCafebiz = {
            "http://cafebiz.vn/thoi-su.rss",
            "http://cafebiz.vn/tin-tuc.rss",
            "http://cafebiz.vn/vi-mo.rss",
            "http://cafebiz.vn/tai-chinh.rss",
            "http://cafebiz.vn/kinh-doanh.rss",
            "http://cafebiz.vn/quan-tri.rss",
            "http://cafebiz.vn/nghe-nghiep.rss",
            "http://cafebiz.vn/thuong-hieu.rss",
            "http://cafebiz.vn/cong-nghe.rss",
            "http://cafebiz.vn/startup.rss",
            "http://cafebiz.vn/khoa-hoc.rss",
            "http://cafebiz.vn/song.rss",
            "http://cafebiz.vn/suc-khoe.rss",
            "http://cafebiz.vn/phong-cach.rss",
            "http://cafebiz.vn/giao-duc.rss",
            "http://cafebiz.vn/trang-chu.rss"
    };

    // Channel "10", CafefActivity (9 titles).
    private String[] linkCafef = {
            "http://cafef.vn/trang-chu.rss",
            "http://cafef.vn/thoi-su.rss",
            "http://cafef.vn/thi-truong-chung-khoan.rss",
            "http://cafef.vn/bat-dong-san.rss",
            "http://cafef.vn/doanh-nghiep.rss",
            "http://cafef.vn/tai-chinh-ngan-hang.rss",
            "http://cafef.vn/tai-chinh-quoc-te.rss",
            "http://cafef.vn/vi-mo-dau-tu.rss",
            "http://cafef.vn/hang-hoa-nguyen-lieu.rss"
    };

    // Channel "11", AfamilyActivity (13 titles).
    private String[] linkAfamily = {
            "http://afamily.vn/trang-chu.rss",
            "http://afamily.vn/dep.rss",
            "http://afamily.vn/doi-song.rss",
            "http://afamily.vn/cong-so.rss",
            "http://afamily.vn/an-ngon.rss",
            "http://afamily.vn/tinh-yeu-hon-nhan.rss",
            "http://afamily.vn/suc-khoe.rss",
            "http://afamily.vn/tam-su.rss",
            "http://afamily.vn/me-va-be.rss",
            "http://afamily.vn/nha-hay.rss",
            "http://afamily.vn/hau-truong.rss",
            "http://afamily.vn/giai-tri.rss",
            "http://afamily.vn/chuyen-la.rss"
    };

    // Channel "12", XSActivity (41 titles).
    // Same scheme as XoSoFragment.linkArr. "Vinh" is Trà Vinh, and the second "Bình Dương"
    // repeats the first one's feed.
    private String[] linkXoSo = {
            "https://xskt.com.vn/rss-feed/mien-bac-xsmb.rss",
            "https://xskt.com.vn/rss-feed/mien-trung-xsmt.rss",
            "https://xskt.com.vn/rss-feed/mien-nam-xsmn.rss",
            "https://xskt.com.vn/rss-feed/an-giang-xsag.rss",
            "https://xskt.com.vn/rss-feed/binh-duong-xsbd.rss",
            "https://xskt.com.vn/rss-feed/binh-dinh-xsbdi.rss",
            "https://xskt.com.vn/rss-feed/bac-lieu-xsbl.rss",
            "https://xskt.com.vn/rss-feed/binh-phuoc-xsbp.rss",
            "https://xskt.com.vn/rss-feed/ben-tre-xsbt.rss",
            "https://xskt.com.vn/rss-feed/binh-thuan-xsbth.rss",
            "https://xskt.com.vn/rss-feed/ca-mau-xscm.rss",
            "https://xskt.com.vn/rss-feed/can-tho-xsct.rss",
            "https://xskt.com.vn/rss-feed/dac-lac-xsdlk.rss",
            "https://xskt.com.vn/rss-feed/binh-duong-xsbd.rss",
            "https://xskt.com.vn/rss-feed/da-nang-xsdng.rss",
            "https://xskt.com.vn/rss-feed/dac-nong-xsdno.rss",
            "https://xskt.com.vn/rss-feed/dong-thap-xsdt.rss",
            "https://xskt.com.vn/rss-feed/gia-lai-xsgl.rss",
            "https://xskt.com.vn/rss-feed/tp-hcm-xshcm.rss",
            "https://xskt.com.vn/rss-feed/hau-giang-xshg.rss",
            "https://xskt.com.vn/rss-feed/kien-giang-xskg.rss",
            "https://xskt.com.vn/rss-feed/khanh-hoa-xskh.rss",
            "https://xskt.com.vn/rss-feed/kon-tum-xskt.rss",
            "https://xskt.com.vn/rss-feed/long-an-xsla.rss",
            "https://xskt.com.vn/rss-feed/lam-dong-xsld.rss",
            "https://xskt.com.vn/rss-feed/ninh-thuan-xsnt.rss",
            "https://xskt.com.vn/rss-feed/phu-yen-xspy.rss",
            "https://xskt.com.vn/rss-feed/quang-binh-xsqb.rss",
            "https://xskt.com.vn/rss-feed/quang-ngai-xsqng.rss",
            "https://xskt.com.vn/rss-feed/quang-nam-xsqnm.rss",
            "https://xskt.com.vn/rss-feed/quang-tri-xsqt.rss",
            "https://xskt.com.vn/rss-feed/soc-trang-xsst.rss",
            "https://xskt.com.vn/rss-feed/tien-giang-xstg.rss",
            "https://xskt.com.vn/rss-feed/tay-ninh-xstn.rss",
            "https://xskt.com.vn/rss-feed/thua-thien-hue-xstth.rss",
            "https://xskt.com.vn/rss-feed/tra-vinh-xstv.rss",
            "https://xskt.com.vn/rss-feed/vinh-long-xsvl.rss",
            "https://xskt.com.vn/rss-feed/vung-tau-xsvt.rss",
            "https://xskt.com.vn/rss-feed/dien-toan-123-xsdt123.rss",
            "https://xskt.com.vn/rss-feed/dien-toan-6x36-xsdt6x36.rss",
            "https://xskt.com.vn/rss-feed/than-tai-4-xstt4.rss"
    };

    // Channel "13", TechRadarActivity (16 titles).
    private String[] linkTechRadar = {
            "https://www.techradar.com/rss",
            "https://www.techradar.com/rss/news/computing",
            "https://www.techradar.com/rss/news/computing-components",
            "https://www.techradar.com/rss/news/digital-home",
            "https://www.techradar.com/rss/news/gaming",
            "https://www.techradar.com/rss/news/audio",
            "https://www.techradar.com/rss/news/home-cinema",
            "https://www.techradar.com/rss/news/internet",
            "https://www.techradar.com/rss/news/mobile-computing",
            "https://www.techradar.com/rss/news/networking",
            "https://www.techradar.com/rss/news/photography-video-capture",
            "https://www.techradar.com/rss/news/portable-devices",
            "https://www.techradar.com/rss/news/software",
            "https://www.techradar.com/rss/news/phone-and-communications",
            "https://www.techradar.com/rss/news/television",
            "https://www.techradar.com/rss/news/world-of-tech"
    };

    /**
     * Returns the list of the channel that sharePreferent.SaveKenh stored. The stored code defaults
     * to "0", and an unknown code also gets the 24h list.
     */
    public String[] DuLieu24(Context context) {
        // Codes are compared as exact strings from "0" to "13". Anything else, such as "14" or
        // "01", takes the final else and gets the first list.
        String kenh = new sharePreferent().restorekenh(context);
        // Each code maps to exactly one array. For example, "7" returns the 11-entry list and "12"
        // the 41-entry list.
        if (kenh.equals("0"))
            return link24h;
        else if (kenh.equals("1"))
            return linkVnn;
        else if (kenh.equals("2"))
            return linkNgoiSao;
        else if (kenh.equals("3"))
            return linkVnEx;
        else if (kenh.equals("4"))
            return linkVnReview;
        else if (kenh.equals("5"))
            return linkVietBao;
        else if (kenh.equals("6"))
            return linkEva;
        else if (kenh.equals("7"))
            return linkTienPhong;
        else if (kenh.equals("8"))
            return linkDanTri;
        else if (kenh.equals("9"))
            return linkCafebiz;
        else if (kenh.equals("10"))
            return linkCafef;
        else if (kenh.equals("11"))
            return linkAfamily;
        else if (kenh.equals("12"))
            return linkXoSo;
        else if (kenh.equals("13"))
            return linkTechRadar;
        else
            return link24h;
    }
}
